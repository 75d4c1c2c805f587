/*
 * Shows the game screen for one mode. The engine calls onCreateEngineOptions, then
 * onCreateResources, onCreateScene and onPopulateScene, and each step must call its callback
 * before the next can run. The font loaded in onCreateResources is the one onCreateScene draws the
 * mode name with, so that order matters. Back starts the main menu and finishes this activity, and
 * sign-in results are ignored here.
 */
package com.cyrevia.damnlines;

import android.content.Intent;
import android.graphics.Color;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.IGameInterface;

/**
 * The game screen that the menu starts. The extra "gametype" (1 arcade, 2 time attack, 3
 * minesweeper, as in the menu's high-score keys) picks the mode whose name it shows.
 */
public class Version2Game extends GBaseGameActivity {

	/**
	 * All positions on this screen are in these camera units; the ratio policy keeps the 720 by
	 * 1280 shape whatever the device size.
	 */
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 1280;

	/**
	 * Indexed by gametype minus one, so the order must stay arcade, time attack, minesweeper.
	 */
	private static final int[] MODE_NAMES = { R.string.arcade,
			R.string.timeAttack, R.string.minesweeper };

	private Font modeFont;

	Text modeText;

	@Override
	protected int getLayoutID() {
		return R.layout.gameview;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameview;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		FontFactory.setAssetBasePath("font/");
		// Glyphs are drawn white into a 512 by 512 atlas, so the colour set later on a Text
		// decides how it shows.
		this.modeFont = FontFactory.createFromAsset(this.getFontManager(),
				new BitmapTextureAtlas(this.getTextureManager(), 512, 512,
						TextureOptions.BILINEAR), this.getAssets(),
				"RobotoBold.ttf", 72, true, Color.argb(255, 255, 255, 255));
		this.modeFont.load();
		// Lets the engine go on to onCreateScene; until it is called the scene is not made.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		Scene scene = new Scene();
		scene.setBackground(new Background(0.8902f, 0.8902f, 0.8902f));

		// A missing extra gives 1, the arcade name; a value outside 1 to 3 indexes past the array
		// and throws.
		String mode = getString(MODE_NAMES[getIntent().getIntExtra("gametype", 1) - 1]);
		// The text can hold at most mode.length() characters, enough for this fixed name.
		this.modeText = new Text(0f, 600f, this.modeFont, mode, mode.length(),
				this.getVertexBufferObjectManager());
		// Centres the text: a 300-wide text gets x = 360 - 150 = 210.
		this.modeText.setX(CAMERA_WIDTH / 2 - this.modeText.getWidth() / 2);
		this.modeText.setColor(0f, 0f, 0f);
		scene.attachChild(this.modeText);

		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * The menu finished itself when it started the game, so back opens a new one.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Version2MainMenu.class));
		finish();
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
