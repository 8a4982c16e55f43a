/*
 * Sets the banner's gravity on the UI thread. The gravity goes into the shared bannerParams even
 * when there is no banner, but the layout is updated only when a banner exists.
 */
package com.core.adstop;

final class SetGravityTask implements Runnable {
	final AdController controller;
	private final int gravity;

	SetGravityTask(final AdController controller, final int gravity) {
		super();
		this.controller = controller;
		this.gravity = gravity;
	}

	@Override
	public final void run() {
		controller.bannerParams.gravity = this.gravity;
		if (controller.banner != null) {
			controller.adContainer.updateViewLayout(controller.banner, controller.bannerParams);
		}
	}
}
