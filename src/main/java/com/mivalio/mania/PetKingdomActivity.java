/*
 * Android host for the game. It lays out the game view with a bottom-centred ad container, starts
 * AdManager and implements PlatformCallback for the game. It shares two atomics with the game,
 * which getState hands out by id and which the game's render loop drains each frame. Paused and
 * window-focus flags make music play only while the activity is resumed and focused. Two static
 * helpers read DES-encrypted assets fully into memory.
 */
package com.mivalio.mania;

import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.Gdx;
import com.core.adstop.AdManager;
import com.mivalio.mania.assets.SoundManager;
import com.mivalio.mania.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class PetKingdomActivity extends AndroidApplication implements Handler.Callback, PlatformCallback {

    /**
     * The only message code that does work. Codes 3 to 6 are consumed and ignored.
     */
    private static final int MSG_RATE_APP = 1;

    /**
     * Atomics because the game thread reads and resets these in applyPendingRewards each frame.
     */
    private final AtomicInteger pendingHypers = new AtomicInteger();
    private final AtomicBoolean adFreeRequested = new AtomicBoolean();
    /**
     * The handler is bound to the thread that constructs the activity. requestRateApp can be
     * called from the game loop and still run rateApp there.
     */
    private final Handler handler = new Handler(this);

    /**
     * Both flags feed updateMusic, which needs resumed and focused together before music resumes.
     */
    private boolean focused = true;
    private boolean paused = false;
    private LinearLayout adContainer;

    private void rateApp()
    {
        AdManager.rateApp2();
    }

    /**
     * Returning true tells Handler the message is consumed. Unknown codes return false.
     */
    @Override
    public boolean handleMessage(Message message)
    {
        switch(message.what)
        {
            case MSG_RATE_APP:
                rateApp();
                return true;
            case 3:
            case 4:
            case 5:
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait is requested only below the Gingerbread API level.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD )
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setLogLevel(Application.LOG_INFO);
        // Assigned before the game starts, so PetGame.popScreen can test Gdx.app against Activity.
        Gdx.app = this;

        RelativeLayout group = new RelativeLayout(this);

        com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config = new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();
        config.useWakelock = false;
        config.useCompass = false;

        PetGame game = new PetGame(this);
        // initializeForView returns the view the game renders into. It is added first, so the ad
        // container added next sits above it.
        View gameView = initializeForView(game, config);
        group.addView(gameView);

        adContainer = new LinearLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the wrap-content ad container to the bottom centre over the game view.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adContainer.setLayoutParams(lp);
        group.addView(adContainer);
        setContentView(group);

        // AdManager gets the activity before ads are started or a banner is shown.
        AdManager.setActivity(this);
        AdManager.startAds("PETMAN", 5);

        AdManager.showBannerAtBottom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The flag is set before updateMusic so music stops before the activity finishes pausing.
        paused = true;
        updateMusic();
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        // Losing focus, for example to a dialog over the activity, stops music even though the
        // activity is still resumed.
        this.focused = focused;
        updateMusic();
        super.onWindowFocusChanged(focused);
    }

    /**
     * stopMusic records whether music was playing, and resumeMusic restarts only in that case.
     */
    private void updateMusic() {
        if( paused || !focused )
            SoundManager.stopMusic();
        else
            SoundManager.resumeMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared after super.onResume, and music resumes only if the window also has focus.
        paused = false;
        updateMusic();
    }

    /**
     * Returns the same atomic instance on every call. type is ignored, and an unknown id gives
     * null.
     */
    @Override
    public Object getState(int id, Class type)
    {
        switch (id)
        {
            case STATE_ID_HYPERS:
                return pendingHypers;
            case STATE_ID_AD_FREE:
                return adFreeRequested;
            default:
                return null;
        }
    }

    @Override
    public void requestRateApp()
    {
        // Posts to the handler, so rateApp runs through handleMessage and not on the caller's
        // thread.
        handler.sendEmptyMessage(MSG_RATE_APP);
    }

    @Override
    public void onAdFreeGranted()
    {
    }

    @Override
    public void showMoreGames()
    {
        AdManager.showMoreGames2();
    }

    /**
     * screenId is ignored. Every call shows the banner again at the bottom.
     */
    @Override
    public void onScreenShown(int screenId)
    {
        AdManager.showBanner2();
        AdManager.showBannerAtBottom();
    }

    @Override
    public void onAdEvent(int id)
    {
    }

    @Override
    public void onAdFailed(String reason)
    {
    }

    @Override
    public void onScreenHidden(int screenId)
    {
    }

    @Override
    public void onScreenClosed()
    {
    }

    @Override
    public void reportProgress(String message)
    {
        // Progress and errors from the game go to Logger under this activity's tag.
        Logger.log(this, message);
    }

    @Override
    public void reportError(String message)
    {
        Logger.error(this, message);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Decrypts a DES-encrypted asset into an in-memory stream, or null on failure.
    public static InputStream openEncryptedAsset(AssetManager asm, String name) {
        try {
            InputStream in = asm.open(name);
            byte[] key = "rpettien".getBytes();
            SecretKeySpec dks = new SecretKeySpec(key, "DES");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // ECB with PKCS5 padding must match how the assets were encrypted. The padding is
            // stripped when the stream reaches its end.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, dks);
            CipherInputStream cipherInputStream = new CipherInputStream(in, cipher);
            byte[] bytes = new byte[1024];
            while(true) {
                int read = cipherInputStream.read(bytes);
                if( read != -1 ) {
                    output.write(bytes, 0, read);
                    continue;
                }
                break;
            }
            cipherInputStream.close();
            output.flush();
            output.close();
            // The whole plaintext is held in memory, so memory use grows with the asset's size.
            return new ByteArrayInputStream(output.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    // Decrypts a DES-encrypted asset into a byte array, or null on failure.
    public static byte[] readEncryptedAsset(AssetManager asm, String name) {
        try {
            InputStream in = asm.open(name);
            byte[] key = "rpettien".getBytes();
            SecretKeySpec dks = new SecretKeySpec(key, "DES");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, dks);
            CipherInputStream cipherInputStream = new CipherInputStream(in, cipher);
            byte[] bytes = new byte[1024];
            while(true) {
                int read = cipherInputStream.read(bytes);
                if( read != -1 ) {
                    output.write(bytes, 0, read);
                } else {
                    cipherInputStream.close();
                    output.flush();
                    output.close();
                    return output.toByteArray();
                }
            }
        } catch (Exception e) {
            return null;
        }
    }
}
