/* Stand-in for AndEngine GLES2 (a whole engine, not rebuilt): the members this project calls, with no GL and no drawing. */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

/**
 * A wallpaper service whose wallpaper engine runs the AndEngine lifecycle: surface created gives
 * resources, scene, populate and onGameCreated; visibility gives onResume and onPause, and frames
 * on the main Handler while visible.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private static final long FRAME_MILLISECONDS = 16;
	private org.andengine.engine.Engine mEngine;

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		mEngine = onCreateEngine(onCreateEngineOptions());
		return new Engine();
	}

	@Override
	public org.andengine.engine.Engine onCreateEngine(final org.andengine.engine.options.EngineOptions pEngineOptions) {
		return new org.andengine.engine.Engine(pEngineOptions);
	}

	@Override
	public void onGameCreated() {
	}

	@Override
	public void onDestroyResources() throws Exception {
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	/** Named Engine so that it hides WallpaperService.Engine: in subclasses, Engine is AndEngine's. */
	private class Engine extends WallpaperService.Engine {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrame;
		/**
		 * Frames run on the main thread every FRAME_MILLISECONDS while the wallpaper is visible,
		 * while AndEngine runs its updates on the engine's own update thread.
		 */
		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrame) * 1000000L);
				mLastFrame = now;
				mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		};

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			try {
				onCreateResources(new OnCreateResourcesCallback() {
					@Override
					public void onCreateResourcesFinished() {
						try {
							onCreateScene(new OnCreateSceneCallback() {
								@Override
								public void onCreateSceneFinished(final org.andengine.entity.scene.Scene pScene) {
									mEngine.setScene(pScene);
									try {
										onPopulateScene(pScene, new OnPopulateSceneCallback() {
											@Override
											public void onPopulateSceneFinished() {
												onGameCreated();
											}
										});
									} catch (final Exception e) {
										throw new IllegalStateException(e);
									}
								}
							});
						} catch (final Exception e) {
							throw new IllegalStateException(e);
						}
					}
				});
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			// A new GLState is made for each call here, since there is no GL context to pass on.
			BaseLiveWallpaperService.this.onSurfaceChanged(new GLState(), pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			mHandler.removeCallbacks(mFrame);
			if (pVisible) {
				onResume();
				mLastFrame = SystemClock.uptimeMillis();
				mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
			} else {
				onPause();
			}
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
			BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(mFrame);
			try {
				onDestroyResources();
			} catch (final Exception e) {
				Log.e("AndEngine", "onDestroyResources", e);
			}
		}
	}
}
