/*
 * One-shot action that runs GemInteraction.trigger for its tile and an optional partner. link()
 * locks both tiles only when a partner exists, and perform() releases those same two locks after
 * the trigger, so neither tile is disposed before it fires.
 */
package com.mivalio.mania.board;

import com.mivalio.mania.effect.GemInteraction;
import com.mivalio.mania.h.actions.OnceAction;

public class ExchangeAction extends OnceAction {

    private Tile partner;

    public void link(Tile owner, Tile linked) {
        partner = linked;
        if (partner != null) {
            linked.lock();
            owner.lock();
        }
    }

    @Override
    public void reset() {
        super.reset();
        partner = null;
    }

    @Override
    public void perform() {
        GemInteraction.trigger((Tile) actor, partner);
        if (partner != null) {
            partner.unlock();
            ((Tile) actor).unlock();
        }
    }
}
