/*
 * Builds and runs the main menu as one AndEngine scene. The camera is sized to the device's aspect
 * ratio, and textures, fonts, music and the click sound load on the first engine tick. All panels
 * are built up front: main menu, game-type picker, high scores, settings, online services and a
 * promotional banner. Panels are swapped by sliding their menu lines in or out and by registering
 * only the current panel's invisible touch rectangles. Boolean flags such as isMenu and isSettings
 * record which panel is showing, so the back key can undo it. Menu lines share one list whose
 * indices are fixed by the order of addMenuLine calls, and picking a game type starts Version2Game
 * with a gametype extra and closes this activity.
 */
package com.cyrevia.damnlines;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.games.GamesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.DrawMode;
import org.andengine.entity.primitive.Mesh;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class Version2MainMenu extends GBaseGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 720;

	/**
	 * Not final because onCreateEngineOptions overwrites it with 720 times the screen's aspect
	 * ratio before any scene is built. Every later layout step reads the updated value: the
	 * full-screen background rectangle, the mesh centre, and the off-screen slide targets of plus
	 * or minus (CAMERA_HEIGHT + 150). 1280 is just the starting value before that overwrite.
	 */
	private static int CAMERA_HEIGHT = 1280;

	// ===========================================================
	// Fields
	// ===========================================================

	protected Scene mGameScene;

	/**
	 * Placeholder scene handed to the engine in onCreateScene. It only shows a light grey
	 * background until the timer in onPopulateScene swaps in mGameScene.
	 */
	protected Scene scene; // reference to scene

	protected Scene mMenuScene;

	/**
	 * Created in onCreateEngineOptions from the computed width and height. Its size defines the
	 * coordinate space for every position used in this class.
	 */
	protected Camera mCamera;

	/**
	 * Created at the end of loadResources and played by playButtonSound on each touch-down while
	 * soundEnabled is true.
	 */
	private Sound mButtonClick;

	/**
	 * Assigned in loadMusic and null before that. stopMusic checks for null, while playMusic and
	 * the repeating music timer rely on loadResources having run first.
	 */
	private Music mMusic;

	private Font scoreBigFont;

	private Font topBarBold;
	private Font topBarLight;

	private Font logoBigFont;
	private Font logoSmallFont;

	protected MenuScene mMenuScene1;

	// Main Menu Texture elements

	private BitmapTextureAtlas myLogoAtlas;
	private ITextureRegion myLogoRegion;

	private BitmapTextureAtlas appGratisBannerAtlas;
	private ITextureRegion appGratisBannerRegion;

	private BitmapTextureAtlas mySignInAtlas;
	private ITextureRegion mySignInRegion;

	private BitmapTextureAtlas myDotAtlas, myBackButtonAtlas, myArcadeAtlas,
			myTimeAtlas, myMineAtlas;
	private ITextureRegion myDotRegion, myBackButtonRegion, myArcadeRegion,
			myTimeRegion, myMineRegion;

	private CameraScene mHighscoresScene;
	private CameraScene mSettingsScene;

	/**
	 * White rectangle the size of the camera. It is attached as the first child of mGameScene, so
	 * every other entity draws on top of it.
	 */
	private Rectangle sceneBg;
	GamesClient mGamesClient;

	// ============== Textures for Menu Lines ==================
	private BitmapTextureAtlas myTexture1Atlas, myTexture1BAtlas,
			myTexture2Atlas, myTexture2BAtlas, myTexture3Atlas,
			myTexture3BAtlas, myTexture4Atlas, myTexture4BAtlas,
			myTexture5Atlas, myTexture5BAtlas, myTexture6Atlas,
			myTexture6BAtlas, myTexture7Atlas, myTexture7BAtlas,
			myTexture8Atlas, myTexture8BAtlas, myTexture9Atlas,
			myTexture9BAtlas, myTexture10Atlas, myTexture10BAtlas,
			myTexture11Atlas, myTexture11BAtlas, myTexture12Atlas,
			myTexture12BAtlas;

	/**
	 * Twelve line styles. Each style has three horizontal pieces (left cap, stretchable centre,
	 * right cap) and three vertical pieces (top cap, stretchable centre, bottom cap). lineTexture
	 * maps a style number 0 to 11 onto the fields numbered 1 to 12 here.
	 */
	private ITextureRegion myTexture1LeftRegion, myTexture1CenterRegion,
			myTexture1RightRegion, myTexture1TopRegion,
			myTexture1BottomRegion, myTexture1VCenterRegion,
			myTexture2LeftRegion, myTexture2CenterRegion,
			myTexture2RightRegion, myTexture2TopRegion,
			myTexture2BottomRegion, myTexture2VCenterRegion,
			myTexture3LeftRegion, myTexture3CenterRegion,
			myTexture3RightRegion, myTexture3TopRegion,
			myTexture3BottomRegion, myTexture3VCenterRegion,
			myTexture4LeftRegion, myTexture4CenterRegion,
			myTexture4RightRegion, myTexture4TopRegion,
			myTexture4BottomRegion, myTexture4VCenterRegion,
			myTexture5LeftRegion, myTexture5CenterRegion,
			myTexture5RightRegion, myTexture5TopRegion,
			myTexture5BottomRegion, myTexture5VCenterRegion,
			myTexture6LeftRegion, myTexture6CenterRegion,
			myTexture6RightRegion, myTexture6TopRegion,
			myTexture6BottomRegion, myTexture6VCenterRegion,
			myTexture7LeftRegion, myTexture7CenterRegion,
			myTexture7RightRegion, myTexture7TopRegion,
			myTexture7BottomRegion, myTexture7VCenterRegion,
			myTexture8LeftRegion, myTexture8CenterRegion,
			myTexture8RightRegion, myTexture8TopRegion,
			myTexture8BottomRegion, myTexture8VCenterRegion,
			myTexture9LeftRegion, myTexture9CenterRegion,
			myTexture9RightRegion, myTexture9TopRegion,
			myTexture9BottomRegion, myTexture9VCenterRegion,
			myTexture10LeftRegion, myTexture10CenterRegion,
			myTexture10RightRegion, myTexture10TopRegion,
			myTexture10BottomRegion, myTexture10VCenterRegion,
			myTexture11LeftRegion, myTexture11CenterRegion,
			myTexture11RightRegion, myTexture11TopRegion,
			myTexture11BottomRegion, myTexture11VCenterRegion,
			myTexture12LeftRegion, myTexture12CenterRegion,
			myTexture12RightRegion, myTexture12TopRegion,
			myTexture12BottomRegion, myTexture12VCenterRegion;

	// ================== Main Menu variables =====================
	ArrayList<Version2MenuLineHorizontal> menuLines = new ArrayList<Version2MenuLineHorizontal>();

	/**
	 * The high-score tab flags. While the high-score panel is open, the tab handlers leave exactly
	 * one of them true. animateOutHS clears all three, and onBackPressed treats any true value as
	 * "high-score panel open".
	 */
	private Boolean isHSArcade = false, isHSTime = false, isHSMine = false;
	/**
	 * One flag per panel. Each animateIn method sets isMenu false and its own flag true, and the
	 * matching animateOut method reverses both. onBackPressed reads them to decide which panel to
	 * close.
	 */
	private Boolean isMenu = true, isGametype = false, isSettings = false,
			isOnline = false, isAppGratis = false;
	/**
	 * Both default to true and are overwritten from the "sound" and "music" preferences in
	 * loadScenes. The settings handlers write them back after each toggle.
	 */
	private Boolean soundEnabled = true, musicEnabled = true;

	/**
	 * Hit regions only. These rectangles are never attached to the scene, so they are not drawn,
	 * but each one answers taps once registered with registerTouchArea. The register/unregister
	 * helper pairs switch them per panel, so only the current panel's buttons respond.
	 */
	Rectangle touch1, touch2, touch3, touch4, touch5, touch6, touch7, touch8,
			settingsTouch1, settingsTouch2, settingsTouch3, settingsTouchBack,
			onlineTouch1, onlineTouch2, onlineTouch3, onlineTouchBack,
			hsTouchBack, hsTouch1, hsTouch2, hsTouch3, appGratisTouch1,
			appGratisTouch2;

	/**
	 * Group entities. Each one holds the three sprites of one vertical decorative line, so a
	 * single MoveModifier on the group slides the whole line. The logo entity holds the logo image
	 * and its texts.
	 */
	private Entity vertical1Menu = new Entity(), vertical2Menu = new Entity(),
			vertical3Menu = new Entity(), logo = new Entity();
	/**
	 * The high-score versions of the vertical lines. They also carry the game-mode icons and
	 * selection dots, so those move with them.
	 */
	private Entity vertical1HS = new Entity(), vertical2HS = new Entity(),
			vertical3HS = new Entity(), logoHS = new Entity();
	Sprite signInButton;
	Text signInText, signInTextDescription, hsText;
	private Text appGratisText;

	private Sprite backButton;

	/**
	 * Selection markers under the three high-score icons. They start at alpha 0, and the tab
	 * handlers fade exactly the selected one to 1.
	 */
	private Sprite dotArcade, dotTime, dotMine;

	private Sprite appGratisBanner;

	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	protected int getLayoutID() {
		// The layout resource the activity inflates. getRenderSurfaceViewID names the view inside
		// it that the engine draws into.
		return R.layout.gameview;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.gameview;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {

		// Auto setup scaling
		final DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the current display size in pixels. The orientation the display reports at
		// this moment decides which value is width and which is height.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int viewWidth = dm.widthPixels;
		int viewHeight = dm.heightPixels;

		// Swaps the two values so viewWidth is the shorter side. The ratio is then at least 1 even
		// when the device reports landscape sizes, which matters because the engine is fixed to
		// portrait below.
		if (viewWidth > viewHeight) {
			int temp = viewWidth;
			viewWidth = viewHeight;
			viewHeight = temp;
		}

		float ratio = (float) viewHeight / viewWidth;

		// Raises squat screens to a minimum ratio. A 768 by 1024 screen gives 1.333, which is
		// raised to 1.47222, so the height becomes 720 * 1.47222 = 1059.998, truncated to 1059. A
		// 1080 by 1920 screen keeps its 1.7778 and gets height 1280.
		if (ratio < 1.47222f) {
			ratio = 1.47222f;
		}

		CAMERA_HEIGHT = (int) (CAMERA_WIDTH * ratio);

		// Setup EngineOptions object
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT); 

		// RatioResolutionPolicy keeps the camera's aspect ratio when scaling to the surface. When
		// the ratio above was clamped, the scene does not fill the whole screen along one axis.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);

		// Music and sound support must be requested here for the MusicFactory and SoundFactory
		// calls in loadResources to get working managers. Multisampling smooths the edges of the
		// rotating background mesh and the line sprites.
		engineOptions.getRenderOptions().setMultiSampling(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources(
			final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Asset names used later are relative to these folders. For example, "logo.png" is read
		// from the gfx2 asset folder and "RobotoBold.ttf" from the font folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx2/");
		FontFactory.setAssetBasePath("font/");

		// Nothing is loaded here. Loading happens in loadResources, called from the timer
		// registered in onPopulateScene, so the engine reports resources finished at once and can
		// show the grey placeholder scene first.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	/*
	 * Creates the initial scene
	 */
	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// Logs the frame rate periodically while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.scene = new Scene(); // instantiating Scene object
		// Light grey background, visible only until mGameScene replaces this scene.
		this.scene.setBackground(new Background(0.8902f, 0.8902f, 0.8902f));

		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
	}

	/*
	 * Loads resources and the menu scene shortly after start
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {

		// One-shot timer of 0.01 s. It runs the heavy loading on the engine's update thread after
		// the placeholder scene is live, instead of inside the creation callbacks.
		this.mEngine.registerUpdateHandler(new TimerHandler(
				0.01f, new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						Version2MainMenu.this.mEngine
								.unregisterUpdateHandler(pTimerHandler);
						// The order matters. loadResources creates the regions, fonts and music
						// that loadScenes builds sprites from and starts playing. setScene comes
						// last, so the engine only switches to mGameScene once it is fully
						// assembled.
						loadResources();
						loadScenes();

						try {
							Thread.sleep(5);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Version2MainMenu.this.mEngine.setScene(mGameScene);
						
					}
				}));
		// Called before the timer fires, so the engine starts rendering the placeholder scene
		// while loading is still pending.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Creates and uploads every texture atlas, font, the music and the click sound used by the
	 * menu, and must finish before loadScenes. Each atlas is sized to hold its images at the given
	 * offsets, and load() is called only after all of its regions have been cut from it.
	 */
	public void loadResources() {

		/* Menu stuff */
		myLogoAtlas = new BitmapTextureAtlas(this.getTextureManager(), 525,
				299, TextureOptions.BILINEAR);
		myLogoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myLogoAtlas, this, "logo.png", 0, 0);

		myLogoAtlas.load();

		appGratisBannerAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 314, 314, TextureOptions.BILINEAR);
		appGratisBannerRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(appGratisBannerAtlas, this,
						"sudoku_banner.png", 0, 0);

		appGratisBannerAtlas.load();

		mySignInAtlas = new BitmapTextureAtlas(this.getTextureManager(), 461,
				80, TextureOptions.BILINEAR);
		mySignInRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mySignInAtlas, this, "google_sign_in.png", 0,
						0);

		mySignInAtlas.load();

		myDotAtlas = new BitmapTextureAtlas(this.getTextureManager(), 29, 29,
				TextureOptions.BILINEAR);
		myDotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				myDotAtlas, this, "highscore_dot.png", 0, 0);

		myDotAtlas.load();

		myBackButtonAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				56, 26, TextureOptions.BILINEAR);
		myBackButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myBackButtonAtlas, this, "back_button.png", 0,
						0);

		myBackButtonAtlas.load();

		myArcadeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 62,
				62, TextureOptions.BILINEAR);
		myArcadeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				myArcadeAtlas, this, "snowflake.png", 0, 0);

		myArcadeAtlas.load();

		myTimeAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 71,
				TextureOptions.BILINEAR);
		myTimeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				myTimeAtlas, this, "timeattack.png", 0, 0);

		myTimeAtlas.load();

		myMineAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72, 71,
				TextureOptions.BILINEAR);
		myMineRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				myMineAtlas, this, "minesweeper.png", 0, 0);

		myMineAtlas.load();

		// Each horizontal style atlas is 103 by 72. Its left cap, stretch piece and right cap are
		// placed side by side at x offsets 0, 45 and 47.
		myTexture1Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture1LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture1Atlas, this, "texture_1_left.png",
						0, 0);
		myTexture1CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture1Atlas, this,
						"texture_1_center_stretch.png", 45, 0);
		myTexture1RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture1Atlas, this,
						"texture_1_right.png", 47, 0);

		// The matching vertical atlas is 72 by 103, with top cap, stretch piece and bottom cap
		// stacked at y offsets 0, 45 and 47. This mirrors the horizontal layout.
		myTexture1BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture1TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture1BAtlas, this, "texture_1_top.png",
						0, 0);
		myTexture1VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture1BAtlas, this,
						"texture_1_vcenter_stretch.png", 0, 45);
		myTexture1BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture1BAtlas, this,
						"texture_1_bottom.png", 0, 47);

		// Both atlases of a style are uploaded together. The same create-cut-load pattern repeats
		// for styles 2 to 12 below, each with its own pair of atlases.
		myTexture1Atlas.load();
		myTexture1BAtlas.load();

		myTexture2Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture2LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture2Atlas, this, "texture_2_left.png",
						0, 0);
		myTexture2CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture2Atlas, this,
						"texture_2_center_stretch.png", 45, 0);
		myTexture2RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture2Atlas, this,
						"texture_2_right.png", 47, 0);

		myTexture2BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture2TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture2BAtlas, this, "texture_2_top.png",
						0, 0);
		myTexture2VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture2BAtlas, this,
						"texture_2_vcenter_stretch.png", 0, 45);
		myTexture2BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture2BAtlas, this,
						"texture_2_bottom.png", 0, 47);

		myTexture2Atlas.load();
		myTexture2BAtlas.load();

		myTexture3Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture3LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture3Atlas, this, "texture_3_left.png",
						0, 0);
		myTexture3CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture3Atlas, this,
						"texture_3_center_stretch.png", 45, 0);
		myTexture3RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture3Atlas, this,
						"texture_3_right.png", 47, 0);

		myTexture3BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture3TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture3BAtlas, this, "texture_3_top.png",
						0, 0);
		myTexture3VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture3BAtlas, this,
						"texture_3_vcenter_stretch.png", 0, 45);
		myTexture3BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture3BAtlas, this,
						"texture_3_bottom.png", 0, 47);

		myTexture3Atlas.load();
		myTexture3BAtlas.load();

		myTexture4Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture4LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture4Atlas, this, "texture_4_left.png",
						0, 0);
		myTexture4CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture4Atlas, this,
						"texture_4_center_stretch.png", 45, 0);
		myTexture4RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture4Atlas, this,
						"texture_4_right.png", 47, 0);

		myTexture4BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture4TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture4BAtlas, this, "texture_4_top.png",
						0, 0);
		myTexture4VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture4BAtlas, this,
						"texture_4_vcenter_stretch.png", 0, 45);
		myTexture4BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture4BAtlas, this,
						"texture_4_bottom.png", 0, 47);

		myTexture4Atlas.load();
		myTexture4BAtlas.load();

		myTexture5Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture5LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture5Atlas, this, "texture_5_left.png",
						0, 0);
		myTexture5CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture5Atlas, this,
						"texture_5_center_stretch.png", 45, 0);
		myTexture5RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture5Atlas, this,
						"texture_5_right.png", 47, 0);

		myTexture5BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture5TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture5BAtlas, this, "texture_5_top.png",
						0, 0);
		myTexture5VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture5BAtlas, this,
						"texture_5_vcenter_stretch.png", 0, 45);
		myTexture5BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture5BAtlas, this,
						"texture_5_bottom.png", 0, 47);

		myTexture5Atlas.load();
		myTexture5BAtlas.load();

		myTexture6Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture6LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture6Atlas, this, "texture_6_left.png",
						0, 0);
		myTexture6CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture6Atlas, this,
						"texture_6_center_stretch.png", 45, 0);
		myTexture6RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture6Atlas, this,
						"texture_6_right.png", 47, 0);

		myTexture6BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture6TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture6BAtlas, this, "texture_6_top.png",
						0, 0);
		myTexture6VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture6BAtlas, this,
						"texture_6_vcenter_stretch.png", 0, 45);
		myTexture6BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture6BAtlas, this,
						"texture_6_bottom.png", 0, 47);

		myTexture6Atlas.load();
		myTexture6BAtlas.load();

		myTexture7Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture7LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture7Atlas, this, "texture_7_left.png",
						0, 0);
		myTexture7CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture7Atlas, this,
						"texture_7_center_stretch.png", 45, 0);
		myTexture7RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture7Atlas, this,
						"texture_7_right.png", 47, 0);

		myTexture7BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture7TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture7BAtlas, this, "texture_7_top.png",
						0, 0);
		myTexture7VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture7BAtlas, this,
						"texture_7_vcenter_stretch.png", 0, 45);
		myTexture7BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture7BAtlas, this,
						"texture_7_bottom.png", 0, 47);

		myTexture7Atlas.load();
		myTexture7BAtlas.load();

		myTexture8Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture8LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture8Atlas, this, "texture_8_left.png",
						0, 0);
		myTexture8CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture8Atlas, this,
						"texture_8_center_stretch.png", 45, 0);
		myTexture8RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture8Atlas, this,
						"texture_8_right.png", 47, 0);

		myTexture8BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture8TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture8BAtlas, this, "texture_8_top.png",
						0, 0);
		myTexture8VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture8BAtlas, this,
						"texture_8_vcenter_stretch.png", 0, 45);
		myTexture8BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture8BAtlas, this,
						"texture_8_bottom.png", 0, 47);

		myTexture8Atlas.load();
		myTexture8BAtlas.load();

		myTexture9Atlas = new BitmapTextureAtlas(this.getTextureManager(), 103,
				72, TextureOptions.BILINEAR);
		myTexture9LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture9Atlas, this, "texture_9_left.png",
						0, 0);
		myTexture9CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture9Atlas, this,
						"texture_9_center_stretch.png", 45, 0);
		myTexture9RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture9Atlas, this,
						"texture_9_right.png", 47, 0);

		myTexture9BAtlas = new BitmapTextureAtlas(this.getTextureManager(), 72,
				103, TextureOptions.BILINEAR);
		myTexture9TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture9BAtlas, this, "texture_9_top.png",
						0, 0);
		myTexture9VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture9BAtlas, this,
						"texture_9_vcenter_stretch.png", 0, 45);
		myTexture9BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture9BAtlas, this,
						"texture_9_bottom.png", 0, 47);

		myTexture9Atlas.load();
		myTexture9BAtlas.load();

		myTexture10Atlas = new BitmapTextureAtlas(this.getTextureManager(),
				103, 72, TextureOptions.BILINEAR);
		myTexture10LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture10Atlas, this,
						"texture_10_left.png", 0, 0);
		myTexture10CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture10Atlas, this,
						"texture_10_center_stretch.png", 45, 0);
		myTexture10RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture10Atlas, this,
						"texture_10_right.png", 47, 0);

		myTexture10BAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				72, 103, TextureOptions.BILINEAR);
		myTexture10TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture10BAtlas, this,
						"texture_10_top.png", 0, 0);
		myTexture10VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture10BAtlas, this,
						"texture_10_vcenter_stretch.png", 0, 45);
		myTexture10BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture10BAtlas, this,
						"texture_10_bottom.png", 0, 47);

		myTexture10Atlas.load();
		myTexture10BAtlas.load();

		myTexture11Atlas = new BitmapTextureAtlas(this.getTextureManager(),
				103, 72, TextureOptions.BILINEAR);
		myTexture11LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture11Atlas, this,
						"texture_11_left.png", 0, 0);
		myTexture11CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture11Atlas, this,
						"texture_11_center_stretch.png", 45, 0);
		myTexture11RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture11Atlas, this,
						"texture_11_right.png", 47, 0);

		myTexture11BAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				72, 103, TextureOptions.BILINEAR);
		myTexture11TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture11BAtlas, this,
						"texture_11_top.png", 0, 0);
		myTexture11VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture11BAtlas, this,
						"texture_11_vcenter_stretch.png", 0, 45);
		myTexture11BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture11BAtlas, this,
						"texture_11_bottom.png", 0, 47);

		myTexture11Atlas.load();
		myTexture11BAtlas.load();

		myTexture12Atlas = new BitmapTextureAtlas(this.getTextureManager(),
				103, 72, TextureOptions.BILINEAR);
		myTexture12LeftRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture12Atlas, this,
						"texture_12_left.png", 0, 0);
		myTexture12CenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture12Atlas, this,
						"texture_12_center_stretch.png", 45, 0);
		myTexture12RightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture12Atlas, this,
						"texture_12_right.png", 47, 0);

		myTexture12BAtlas = new BitmapTextureAtlas(this.getTextureManager(),
				72, 103, TextureOptions.BILINEAR);
		myTexture12TopRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture12BAtlas, this,
						"texture_12_top.png", 0, 0);
		myTexture12VCenterRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture12BAtlas, this,
						"texture_12_vcenter_stretch.png", 0, 45);
		myTexture12BottomRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(myTexture12BAtlas, this,
						"texture_12_bottom.png", 0, 47);

		myTexture12Atlas.load();
		myTexture12BAtlas.load();

		/* Textures and instances of the fonts */
		ITexture droidFontTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture droidFontTexture2 = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		ITexture droidFontTexture3 = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		ITexture droidFontTexture4 = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);

		ITexture droidFontTexture5 = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);

		// Each font gets its own atlas: 512 square for the 72- and 45-point fonts, 256 square for
		// the rest. Glyphs are rasterised white with antialiasing, so Text objects later tint them
		// with setColor, for example the black shadows and high-score labels.
		topBarBold = FontFactory.createFromAsset(this.getFontManager(),
				droidFontTexture, this.getAssets(), "RobotoBoldC.ttf", 28, true,
				Color.argb(255, 255, 255, 255));
		topBarBold.load();

		topBarLight = FontFactory.createFromAsset(this.getFontManager(),
				droidFontTexture2, this.getAssets(), "RobotoLight.ttf", 28,
				true, Color.argb(255, 255, 255, 255));
		topBarLight.load();

		logoBigFont = FontFactory.createFromAsset(this.getFontManager(),
				droidFontTexture3, this.getAssets(), "RobotoBold.ttf", 72,
				true, Color.argb(255, 255, 255, 255));
		logoBigFont.load();

		logoSmallFont = FontFactory.createFromAsset(this.getFontManager(),
				droidFontTexture4, this.getAssets(), "RobotoBoldC.ttf", 32,
				true, Color.argb(255, 255, 255, 255));
		logoSmallFont.load();

		scoreBigFont = FontFactory.createFromAsset(this.getFontManager(),
				droidFontTexture5, this.getAssets(), "RobotoBoldC.ttf", 45,
				true, Color.argb(255, 255, 255, 255));
		scoreBigFont.load();

		// Loaded here so that mMusic exists before loadScenes calls playMusic and registers the
		// repeating music timer.
		loadMusic();

		SoundFactory.setAssetBasePath("mfx/");
		// An IOException while reading the click sound is logged through Debug.e instead of
		// thrown, so menu setup carries on.
		try {
			this.mButtonClick = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "click1.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Builds mGameScene. It reads sound preferences, handles the first-run promo, adds the
	 * background, logo, vertical lines, main-menu and game-type lines and their touch rectangles,
	 * then calls highscores, settings, signIn and appGratisBanner in that order. The addMenuLine
	 * calls across these methods fix the menuLines indices that every handler uses, so inserting
	 * or reordering a call shifts all later indices.
	 */
	public void loadScenes() {

		/* Reading preferences */
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
		SharedPreferences.Editor prefEditor = settings.edit();

		/* Setting sound prefs local variables */
		this.soundEnabled = settings.getBoolean("sound", this.soundEnabled);
		this.musicEnabled = settings.getBoolean("music", this.musicEnabled);

		Calendar c = Calendar.getInstance();
		// The year-to-minute fields are read in GMT and then copied into a calendar in the default
		// time zone at the set call below. currentDate therefore carries GMT wall-clock time and
		// is compared against window bounds that are also built from plain numbers. set leaves the
		// seconds and milliseconds from getInstance untouched.
		c.setTimeZone(TimeZone.getTimeZone("gmt"));
		int currentYear = c.get(Calendar.YEAR);
		int currentMonth = c.get(Calendar.MONTH);
		int currentDay = c.get(Calendar.DAY_OF_MONTH);
		int currentHour = c.get(Calendar.HOUR_OF_DAY);
		int currentMinute = c.get(Calendar.MINUTE);

		Calendar currentDate = Calendar.getInstance();
		Calendar lowerRegion = Calendar.getInstance();
		Calendar upperRegion = Calendar.getInstance();
		Calendar lowerRegionBanner = Calendar.getInstance();
		Calendar upperRegionBanner = Calendar.getInstance();
		currentDate.set(currentYear, currentMonth, currentDay, currentHour,
				currentMinute);
		// Calendar months are zero-based, hence the "- 1". The checks below use strict compareTo
		// tests (> 0 and < 0), so an instant exactly equal to a bound counts as outside its
		// window.
		lowerRegion.set(2013, 10 - 1, 27, 13, 0);
		upperRegion.set(2013, 10 - 1, 29, 13, 0);
		upperRegionBanner.set(2013, 11 - 1, 11, 13, 0);
		lowerRegionBanner.set(2013, 10 - 1, 29, 13, 0);

		// Promo text with room for 100 characters, dark grey and fully transparent. It only
		// becomes visible if the fade below is registered, and it is attached last so it draws
		// above everything else.
		Text promo = new Text(105f, 15f, topBarBold,
				getString(R.string.Promo), 100, this.getVertexBufferObjectManager());
		
		promo.setColor(0.2f, 0.2f, 0.2f);
		promo.setScaleCenter(0, 0);
		promo.setAlpha(0);
		
		// The flag defaults to true when the key is absent, so a fresh install counts as first time.
		Boolean firstTime = settings.getBoolean("firstTime", true);

		// Runs only on a launch where firstTime is still true, recording that this device started
		// without a previous install.
		if (firstTime) {
			prefEditor.putBoolean("previousUser", false);
			prefEditor.commit();
		}

		// The promo is shown only on that first launch, and only when it falls inside the promo
		// window. The fade takes 2 s in, holds for 5 s, then takes 1 s out, and the loop count of
		// 1 plays it once.
		if (firstTime) {
			if (currentDate.compareTo(lowerRegion) > 0
					&& currentDate.compareTo(upperRegion) < 0) {

				LoopEntityModifier entityModifier = new LoopEntityModifier(
						new SequenceEntityModifier(
								new AlphaModifier(2, 0, 1), 
								new DelayModifier(5),
								new AlphaModifier(1, 1, 0)),
						1
				);
				promo.registerEntityModifier(entityModifier);

				prefEditor.putBoolean("showAd", false);
			}
			// Cleared even when the promo window did not match, so later launches skip both
			// firstTime blocks.
			prefEditor.putBoolean("firstTime", false);
			prefEditor.commit();
		}

		// Starts the menu music if it is enabled; playMusic itself checks the flag and whether
		// music is already playing.
		playMusic();

		this.mGameScene = new Scene();

		this.sceneBg = new Rectangle(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT,
				this.getVertexBufferObjectManager());
		this.sceneBg.setColor(1f, 1f, 1f);
		mGameScene.attachChild(this.sceneBg);

		// Created before drawBackground but attached after it, so it draws above the rotating
		// mesh. It starts transparent, and each panel's animateIn fades it in.
		this.backButton = new Sprite(10f, 25f,
				this.myBackButtonRegion, this.getVertexBufferObjectManager());

		/* Background for the scene */
		drawBackground(mGameScene);
		mGameScene.attachChild(this.backButton);

		backButton.setAlpha(0);

		Sprite logoImage = new Sprite(0f, 88f, this.myLogoRegion,
				this.getVertexBufferObjectManager());
		// Centres horizontally on the camera: x = 720 / 2 - width / 2. For example, a 400-wide
		// sprite gets x = 360 - 200 = 160. The same formula is used for every centred item in this
		// class.
		logoImage.setX(CAMERA_WIDTH / 2 - logoImage.getWidth() / 2);

		// The capacity argument, the length of the sixteen-character placeholder string, caps how
		// many glyphs this Text can ever show.
		Text logoHeader = new Text(41f, 188f, this.logoBigFont,
				getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(),
				this.getVertexBufferObjectManager());
		logoHeader.setX(CAMERA_WIDTH / 2 - logoHeader.getWidth() / 2);

		// A black copy offset by 4 px right and down. It is attached to logo before the white
		// header, so it draws behind it as a drop shadow.
		Text logoHeaderShade = new Text(logoHeader.getX() + 4f,
				logoHeader.getY() + 4f, this.logoBigFont,
				getString(R.string.logoName), "XXXXXXXXXXXXXXXX".length(),
				this.getVertexBufferObjectManager());
		logoHeaderShade.setColor(0f, 0f, 0f);

		Text logoHeaderSmall = new Text(41f, 292f, this.logoSmallFont,
				getString(R.string.percentGame),
				"XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		logoHeaderSmall.setX(CAMERA_WIDTH / 2 - logoHeaderSmall.getWidth()
				/ 2);
		logoHeaderSmall.setTag(0);

		Text logoHeaderSmallShade = new Text(logoHeaderSmall.getX() + 2,
				logoHeaderSmall.getY() + 2, this.logoSmallFont,
				getString(R.string.percentGame),
				"XXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		logoHeaderSmallShade.setColor(0f, 0f, 0f);
		logoHeaderSmallShade.setTag(1);

		// Children draw in attachment order, which puts each shadow beneath its text.
		logo.attachChild(logoImage);
		logo.attachChild(logoHeaderShade);
		logo.attachChild(logoHeader);
		logo.attachChild(logoHeaderSmallShade);
		logo.attachChild(logoHeaderSmall);

		// Three decorative vertical lines behind the menu. Colour values 110, 105 and 107 become
		// style indices 10, 5 and 7, which are the myTexture11, myTexture6 and myTexture8 regions
		// in lineTexture.
		addVerticalMenuLine(vertical1Menu, 320, 500, 1000, 110);

		addVerticalMenuLine(vertical2Menu, 200, 530, 970, 105);

		addVerticalMenuLine(vertical3Menu, 440, 530, 970, 107);

		mGameScene.attachChild(vertical1Menu);
		mGameScene.attachChild(vertical2Menu);
		mGameScene.attachChild(vertical3Menu);

		// touch1 sits at y 890, over menuLines index 0. That line is the Online services line,
		// added first but placed in row 3. ACTION_DOWN plays the click and shows the pressed
		// state. ACTION_UP releases the line and opens the online panel. Returning true consumes
		// every event for this area.
		touch1 = new Rectangle(
				110, 890, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(0).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(0).onRelease();
					animateInSignIn();
					break;
				}
				return true;
			}
		};

		touch2 = new Rectangle(
				110, 590, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(1).onPress();

					break;
				case TouchEvent.ACTION_UP:
					isMenu = false;
					isGametype = true;
					menuLines.get(1).onRelease();
					menuLines.get(0).animateOut(-700);
					menuLines.get(1).animateOut(700);
					menuLines.get(2).animateOut(-700);
					menuLines.get(3).animateOut(700);
					menuLines.get(4).animateIn(700);
					menuLines.get(5).animateIn(-700);
					menuLines.get(6).animateIn(700);
					menuLines.get(7).animateIn(-700);
					// touch5 occupies the same 110, 590 rectangle as touch2. Unregistering the
					// main-menu areas before registering the game-type ones stops one tap from
					// reaching both.
					unregisterMainMenuTouch();
					registerGameTypeTouch();
					break;
				}
				return true;
			}
		};

		// Covers the High scores line (index 2, row 1, y 690) and opens the high-score panel on
		// release.
		touch3 = new Rectangle(
				110, 690, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(2).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(2).onRelease();
					animateInHS();
					break;
				}
				return true;
			}
		};

		// Covers the Settings line (index 3, row 2, y 790) and opens the settings panel on
		// release.
		touch4 = new Rectangle(
				110, 790, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(3).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(3).onRelease();
					animateInSettings();
					break;
				}
				return true;
			}
		};

		// Covers the Arcade line (index 4, y 590). Release launches the game activity with
		// gametype 1, and finish closes this menu, so returning from the game does not land back
		// here.
		touch5 = new Rectangle(
				110, 590, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(4).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(4).onRelease();
					// The extra "gametype" value 1, 2 or 3 matches the high-score keys in
					// getHighScoresSharedPrefsString.
					Intent startActivity = new Intent(Version2MainMenu.this,
							Version2Game.class);
					startActivity.putExtra("gametype", 1);
					Version2MainMenu.this.startActivity(startActivity);
					Version2MainMenu.this.finish();

					break;
				}
				return true;
			}
		};

		touch6 = new Rectangle(
				110, 690, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(5).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(5).onRelease();
					// Gametype 2 selects the time-attack high-score key in
					// getHighScoresSharedPrefsString.
					Intent startActivity2 = new Intent(Version2MainMenu.this,
							Version2Game.class);
					startActivity2.putExtra("gametype", 2);
					Version2MainMenu.this.startActivity(startActivity2);
					Version2MainMenu.this.finish();
					break;
				}
				return true;
			}
		};

		touch7 = new Rectangle(
				110, 790, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(6).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(6).onRelease();
					// Gametype 3 selects the minesweeper high-score key.
					Intent startActivity3 = new Intent(Version2MainMenu.this,
							Version2Game.class);
					startActivity3.putExtra("gametype", 3);
					Version2MainMenu.this.startActivity(startActivity3);
					Version2MainMenu.this.finish();
					break;
				}
				return true;
			}
		};

		// Covers the Main menu line (index 7, y 890). It mirrors touch2 with the slide directions
		// swapped. onBackPressed repeats the same steps for the hardware back key.
		touch8 = new Rectangle(
				110, 890, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(7).onPress();

					break;
				case TouchEvent.ACTION_UP:
					isMenu = true;
					isGametype = false;
					menuLines.get(7).onRelease();
					menuLines.get(0).animateIn(-700);
					menuLines.get(1).animateIn(700);
					menuLines.get(2).animateIn(-700);
					menuLines.get(3).animateIn(700);
					menuLines.get(4).animateOut(700);
					menuLines.get(5).animateOut(-700);
					menuLines.get(6).animateOut(700);
					menuLines.get(7).animateOut(-700);
					unregisterGameTypeTouch();
					registerMainMenuTouch();
					break;
				}
				return true;
			}
		};

		/*
		 * Menu lines are added with
		 * addMenuLine(scene, line color, horizontal, row, first row y
		 * position, text);
		 */

		addMenuLine(mGameScene, 101, true, 3, 590,
				getString(R.string.OnlineServices));
		// addMenuLine adds a line to menuLines in call order, regardless of the row it is drawn
		// in.
		addMenuLine(mGameScene, 108, true, 0, 590,
				getString(R.string.new_game));
		addMenuLine(mGameScene, 109, true, 1, 590,
				getString(R.string.highscores));
		addMenuLine(mGameScene, 104, true, 2, 590,
				getString(R.string.settings));

		// Game type stuff
		addMenuLine(mGameScene, 101, true, 0, 590,
				getString(R.string.arcade));
		addMenuLine(mGameScene, 108, true, 1, 590,
				getString(R.string.timeAttack));
		addMenuLine(mGameScene, 109, true, 2, 590,
				getString(R.string.minesweeper));
		addMenuLine(mGameScene, 104, true, 3, 590,
				getString(R.string.main_menu));

		menuLines.get(4).moveOut();
		menuLines.get(5).moveOut();
		menuLines.get(6).moveOut();
		menuLines.get(7).moveOut();

		// Only the main-menu areas are registered at start. The helpers below create their panels'
		// touch rectangles but leave registration to their animateIn methods.
		registerMainMenuTouch();
		// Call order fixes the remaining indices. highscores adds 8 to 22, settings adds 23 to 25,
		// signIn adds 26 to 28, and appGratisBanner adds 29 and 30.
		highscores();
		settings();
		signIn();
		appGratisBanner();

		// The banner needs the named package to be absent and the current time to be inside the
		// banner window. The "showTime" counter then rises on each such launch and shows the
		// banner on the third. The counts go 1, 2, then 3, which shows the banner and resets the
		// counter to 0, so the next showing is three launches later.
		if (!isAppInstalled("com.cyrevia.simplysudoku")
				&& currentDate.compareTo(upperRegionBanner) < 0
				&& currentDate.compareTo(lowerRegionBanner) > 0) {
			int showTime = settings.getInt("showTime", 0);
			showTime++;
			prefEditor.putInt("showTime", showTime);
			prefEditor.commit();
			if (showTime == 3) {
				prefEditor.putInt("showTime", 0);
				prefEditor.commit();
				animateInAppGratis();
			}
		}

		mGameScene.attachChild(this.logo);
		
		/* Registering music timer function */
		mGameScene.registerUpdateHandler(new TimerHandler(1f / 30f, true,
				new ITimerCallback() {
					// Fires every 1/30 s for as long as the scene updates. playMusic only starts
					// playback when music is enabled and not already playing, so this restarts the
					// music after onPauseGame paused it.
					public void onTimePassed(final TimerHandler pTimerHandler) {
						Version2MainMenu.this.playMusic();
					}
				}));
		// Attached last, so the promo text draws on top of all other menu content.
		mGameScene.attachChild(promo);
	}

	private void settings() {
		addMenuLine(mGameScene, 101, true, 0, 640,
				getString(R.string.musicOn));
		addMenuLine(mGameScene, 108, true, 1, 640,
				getString(R.string.soundOn));
		addMenuLine(mGameScene, 109, true, 2, 640,
				getString(R.string.Tutorials));
		this.menuLines.get(23).moveOut();
		this.menuLines.get(24).moveOut();
		this.menuLines.get(25).moveOut();
		this.settingsTouchBack = new Rectangle(0f, 0f, 100f, 100f,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					break;

				case TouchEvent.ACTION_UP:
					animateOutSettings();
					break;
				}
				return true;
			}
		};

		this.menuLines.get(23).updateText(this.musicEnabled);
		this.menuLines.get(24).updateText(this.soundEnabled);

		SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
		Boolean arcadeTutorial, timeTutorial, mineTutorial;
		arcadeTutorial = settings.getBoolean("tutorialArcade", true);
		timeTutorial = settings.getBoolean("tutorialTime", true);
		mineTutorial = settings.getBoolean("tutorialMine", true);

		// The Tutorials line shows its off state as soon as any one of the three tutorial flags is
		// false. All three default to true when missing.
		if (arcadeTutorial == false || timeTutorial == false
				|| mineTutorial == false) {
			this.menuLines.get(25).updateText(false);
		}
		
		this.settingsTouch1 = new Rectangle(
				110, 640, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(23).onPress();

					break;
				case TouchEvent.ACTION_UP:

					// Flips the flag, then immediately plays or pauses the music to match. The
					// label is updated and the flag saved, so the choice survives the next launch.
					musicEnabled = !musicEnabled;
					if (musicEnabled) {
						playMusic();
					} else {
						stopMusic();
					}

					menuLines.get(23).updateText(musicEnabled);
					menuLines.get(23).onRelease();

					saveMusicPreferences();

					break;
				}
				return true;
			}
		};

		this.settingsTouch2 = new Rectangle(
				110, 740, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(24).onPress();

					break;
				case TouchEvent.ACTION_UP:
					// The click for this press was already played on ACTION_DOWN using the old
					// value. The new setting only affects later presses.
					soundEnabled = !soundEnabled;

					menuLines.get(24).updateText(soundEnabled);
					menuLines.get(24).onRelease();

					saveSoundPreferences();

					break;
				}
				return true;
			}
		};

		this.settingsTouch3 = new Rectangle(
				110, 840, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(25).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(25).onRelease();

					SharedPreferences settings = getSharedPreferences(
							"DamnLinesv2", 0);
					SharedPreferences.Editor prefEditor = settings.edit();
					Boolean arcadeTutorial, timeTutorial, mineTutorial;
					arcadeTutorial = settings.getBoolean("tutorialArcade", true);
					timeTutorial = settings.getBoolean("tutorialTime", true);
					mineTutorial = settings.getBoolean("tutorialMine", true);

					// Turns all three tutorial flags on only when all three are currently off; any
					// other mix turns all three off. For example, arcade off with the others on
					// gives the else branch, and all three become false.
					if (arcadeTutorial == false && timeTutorial == false
							&& mineTutorial == false) {
						menuLines.get(25).updateText(true);
						prefEditor.putBoolean("tutorialArcade", true);
						prefEditor.putBoolean("tutorialTime", true);
						prefEditor.putBoolean("tutorialMine", true);
					} else {
						menuLines.get(25).updateText(false);
						prefEditor.putBoolean("tutorialArcade", false);
						prefEditor.putBoolean("tutorialTime", false);
						prefEditor.putBoolean("tutorialMine", false);
					}
					// commit writes the three flags synchronously before the handler returns.
					prefEditor.commit();
					break;
				}
				return true;
			}
		};
	}

	private void animateInSettings() {
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 0, 1)), 1));

		menuLines.get(0).animateOut(700);
		menuLines.get(1).animateOut(-700);
		menuLines.get(2).animateOut(700);
		menuLines.get(3).animateOut(-700);
		menuLines.get(23).animateIn(-700);
		menuLines.get(24).animateIn(700);
		menuLines.get(25).animateIn(-700);
		
		this.isMenu = false;
		this.isSettings = true;

		unregisterMainMenuTouch();
		registerSettingsTouch();
	}

	/**
	 * The reverse of animateInSettings. The back button fades out, the touch areas switch back,
	 * the flags return to the main menu, and the lines slide in the opposite directions.
	 */
	private void animateOutSettings() {
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1, 0)), 1));
		unregisterSettingsTouch();
		registerMainMenuTouch();
		isMenu = true;
		isSettings = false;
		menuLines.get(0).animateIn(700);
		menuLines.get(1).animateIn(-700);
		menuLines.get(2).animateIn(700);
		menuLines.get(3).animateIn(-700);
		menuLines.get(23).animateOut(-700);
		menuLines.get(24).animateOut(700);
		menuLines.get(25).animateOut(-700);
	}

	/**
	 * Registers the three settings rows plus the corner back area. unregisterSettingsTouch removes
	 * the same four.
	 */
	private void registerSettingsTouch() {
		this.mGameScene.registerTouchArea(this.settingsTouch1);
		this.mGameScene.registerTouchArea(this.settingsTouch2);
		this.mGameScene.registerTouchArea(this.settingsTouch3);
		this.mGameScene.registerTouchArea(this.settingsTouchBack);
	}

	private void unregisterSettingsTouch() {
		this.mGameScene.unregisterTouchArea(this.settingsTouch1);
		this.mGameScene.unregisterTouchArea(this.settingsTouch2);
		this.mGameScene.unregisterTouchArea(this.settingsTouch3);
		this.mGameScene.unregisterTouchArea(this.settingsTouchBack);
	}

	/**
	 * Builds the high-score panel. It creates the heading text, three vertical lines carrying the
	 * mode icons and selection dots, and fifteen score lines: indices 8 to 12 for arcade, 13 to 17
	 * for time attack, and 18 to 22 for minesweeper. It also creates the four touch rectangles the
	 * panel uses.
	 */
	private void highscores() {

		// Capacity is the length of the 31-character placeholder, enough for the longest of the
		// three heading strings set later.
		hsText = new Text(15f, 15f, this.logoSmallFont,
				getString(R.string.arcadeHS),
				"XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX".length(), this.getVertexBufferObjectManager());
		// Centres the text on the camera width; it is re-run after every setText because the width
		// changes.
		hsText.setX(CAMERA_WIDTH / 2 - hsText.getWidth() / 2);
		hsText.setAlpha(0);
		hsText.setColor(0, 0, 0);

		// These vertical lines run from y 400 to 1000 and use the same x positions and styles as
		// the main-menu ones.
		addVerticalMenuLine(vertical1HS, 320, 400, 1000, 110);

		addVerticalMenuLine(vertical2HS, 200, 400, 1000, 105);

		addVerticalMenuLine(vertical3HS, 440, 400, 1000, 107);

		// Each icon and its dot are attached to a vertical line, so they slide in and out with it.
		// Arcade sits on the x-200 line, time attack on x 320 and minesweeper on x 440. The
		// hsTouch rectangles at x 200, 320 and 440 sit over them.
		Sprite arcade = new Sprite(210f, 420f,
				this.myArcadeRegion, this.getVertexBufferObjectManager());
		Sprite timeattack = new Sprite(324f, 417f,
				this.myTimeRegion, this.getVertexBufferObjectManager());
		Sprite mine = new Sprite(444f, 417f,
				this.myMineRegion, this.getVertexBufferObjectManager());
		dotArcade = new Sprite(226f, 475f,
				this.myDotRegion, this.getVertexBufferObjectManager());
		dotTime = new Sprite(346f, 475f,
				this.myDotRegion, this.getVertexBufferObjectManager());
		dotMine = new Sprite(466f, 475f,
				this.myDotRegion, this.getVertexBufferObjectManager());

		dotArcade.setAlpha(0);
		dotTime.setAlpha(0);
		dotMine.setAlpha(0);

		vertical2HS.attachChild(arcade);
		vertical2HS.attachChild(dotArcade);
		vertical1HS.attachChild(timeattack);
		vertical1HS.attachChild(dotTime);
		vertical3HS.attachChild(mine);
		vertical3HS.attachChild(dotMine);

		mGameScene.attachChild(vertical1HS);
		mGameScene.attachChild(vertical2HS);
		mGameScene.attachChild(vertical3HS);

		// getHighscoreValues returns ten values per mode, of which only the first five are shown
		// below.
		int[] arcadeHS, timeHS, mineHS;
		arcadeHS = getHighscoreValues(getHighScoresSharedPrefsString(1));
		timeHS = getHighscoreValues(getHighScoresSharedPrefsString(2));
		mineHS = getHighscoreValues(getHighScoresSharedPrefsString(3));

		// Each mode gets five rows from y 500 to 900 (startY 500 plus row times 100), prefixed
		// with its rank.
		addMenuLine(mGameScene, 101, true, 0, 500, "1. "
				+ String.valueOf(arcadeHS[0]));
		addMenuLine(mGameScene, 108, true, 1, 500, "2. "
				+ String.valueOf(arcadeHS[1]));
		addMenuLine(mGameScene, 109, true, 2, 500, "3. "
				+ String.valueOf(arcadeHS[2]));
		addMenuLine(mGameScene, 104, true, 3, 500, "4. "
				+ String.valueOf(arcadeHS[3]));
		addMenuLine(mGameScene, 101, true, 4, 500, "5. "
				+ String.valueOf(arcadeHS[4]));

		addMenuLine(mGameScene, 101, true, 0, 500, "1. "
				+ String.valueOf(timeHS[0]));
		addMenuLine(mGameScene, 108, true, 1, 500, "2. "
				+ String.valueOf(timeHS[1]));
		addMenuLine(mGameScene, 109, true, 2, 500, "3. "
				+ String.valueOf(timeHS[2]));
		addMenuLine(mGameScene, 104, true, 3, 500, "4. "
				+ String.valueOf(timeHS[3]));
		addMenuLine(mGameScene, 101, true, 4, 500, "5. "
				+ String.valueOf(timeHS[4]));

		addMenuLine(mGameScene, 101, true, 0, 500, "1. "
				+ String.valueOf(mineHS[0]));
		addMenuLine(mGameScene, 108, true, 1, 500, "2. "
				+ String.valueOf(mineHS[1]));
		addMenuLine(mGameScene, 109, true, 2, 500, "3. "
				+ String.valueOf(mineHS[2]));
		addMenuLine(mGameScene, 104, true, 3, 500, "4. "
				+ String.valueOf(mineHS[3]));
		addMenuLine(mGameScene, 101, true, 4, 500, "5. "
				+ String.valueOf(mineHS[4]));

		// All fifteen score lines get moveOut here. The tab handlers and animateInHS later bring
		// one mode's five lines in at a time.
		this.menuLines.get(8).moveOut();
		this.menuLines.get(9).moveOut();
		this.menuLines.get(10).moveOut();
		this.menuLines.get(11).moveOut();
		this.menuLines.get(12).moveOut();
		this.menuLines.get(13).moveOut();
		this.menuLines.get(14).moveOut();
		this.menuLines.get(15).moveOut();
		this.menuLines.get(16).moveOut();
		this.menuLines.get(17).moveOut();
		this.menuLines.get(18).moveOut();
		this.menuLines.get(19).moveOut();
		this.menuLines.get(20).moveOut();
		this.menuLines.get(21).moveOut();
		this.menuLines.get(22).moveOut();

		// The vertical lines start off screen: the first above, the other two below. With
		// CAMERA_HEIGHT 1280 they sit at y -1430 and 1430, and animateInHS moves them to 0.
		vertical1HS.setY(-CAMERA_HEIGHT - 150);
		vertical2HS.setY(CAMERA_HEIGHT + 150);
		vertical3HS.setY(CAMERA_HEIGHT + 150);

		hsTouch1 = new Rectangle(
				200, 400, 90, 90, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					break;
				case TouchEvent.ACTION_UP:
					hsText.setText(getString(R.string.arcadeHS));
					// Re-centred after every setText because the text's width changes with the
					// string.
					hsText.setX(CAMERA_WIDTH / 2 - hsText.getWidth() / 2);
					if (isHSArcade != true) {
						dotArcade.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new AlphaModifier(
										0.4f, 0, 1)), 1));
						menuLines.get(8).animateIn(-700);
						menuLines.get(9).animateIn(700);
						menuLines.get(10).animateIn(-700);
						menuLines.get(11).animateIn(700);
						menuLines.get(12).animateIn(-700);

						if (isHSTime) {
							menuLines.get(13).animateOut(700);
							menuLines.get(14).animateOut(-700);
							menuLines.get(15).animateOut(700);
							menuLines.get(16).animateOut(-700);
							menuLines.get(17).animateOut(-700);
							dotTime.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.4f, 1, 0)), 1));
						}
						if (isHSMine) {
							menuLines.get(18).animateOut(700);
							menuLines.get(19).animateOut(-700);
							menuLines.get(20).animateOut(700);
							menuLines.get(21).animateOut(-700);
							menuLines.get(22).animateOut(-700);
							dotMine.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.4f, 1, 0)), 1));
						}

					}
					isHSTime = false;
					isHSArcade = true;
					isHSMine = false;
					menuLines.get(13).moveOut();
					menuLines.get(14).moveOut();
					menuLines.get(15).moveOut();
					menuLines.get(16).moveOut();
					menuLines.get(17).moveOut();
					menuLines.get(18).moveOut();
					menuLines.get(19).moveOut();
					menuLines.get(20).moveOut();
					menuLines.get(21).moveOut();
					menuLines.get(22).moveOut();
					break;
				}
				return true;
			}
		};

		hsTouch2 = new Rectangle(
				320, 400, 90, 90, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					break;
				case TouchEvent.ACTION_UP:
					hsText.setText(getString(R.string.timeAttackHS));
					hsText.setX(CAMERA_WIDTH / 2 - hsText.getWidth() / 2);
					if (isHSTime != true) {
						dotTime.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new AlphaModifier(
										0.4f, 0, 1)), 1));
						menuLines.get(13).animateIn(-700);
						menuLines.get(14).animateIn(700);
						menuLines.get(15).animateIn(-700);
						menuLines.get(16).animateIn(700);
						menuLines.get(17).animateIn(-700);

						if (isHSArcade) {
							dotArcade.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.4f, 1, 0)), 1));
							menuLines.get(8).animateOut(700);
							menuLines.get(9).animateOut(-700);
							menuLines.get(10).animateOut(700);
							menuLines.get(11).animateOut(-700);
							menuLines.get(12).animateOut(-700);
						}
						if (isHSMine) {
							dotMine.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.4f, 1, 0)), 1));
							menuLines.get(18).animateOut(700);
							menuLines.get(19).animateOut(-700);
							menuLines.get(20).animateOut(700);
							menuLines.get(21).animateOut(-700);
							menuLines.get(22).animateOut(-700);
						}
					}
					isHSTime = true;
					isHSArcade = false;
					isHSMine = false;
					menuLines.get(8).moveOut();
					menuLines.get(9).moveOut();
					menuLines.get(10).moveOut();
					menuLines.get(11).moveOut();
					menuLines.get(12).moveOut();
					menuLines.get(18).moveOut();
					menuLines.get(19).moveOut();
					menuLines.get(20).moveOut();
					menuLines.get(21).moveOut();
					menuLines.get(22).moveOut();
					break;
				}
				return true;
			}
		};

		hsTouch3 = new Rectangle(
				440, 400, 90, 90, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					break;
				case TouchEvent.ACTION_UP:
					hsText.setText(getString(R.string.minesweeperHS));
					hsText.setX(CAMERA_WIDTH / 2 - hsText.getWidth() / 2);
					if (isHSMine != true) {
						dotMine.registerEntityModifier(new LoopEntityModifier(
								new SequenceEntityModifier(new AlphaModifier(
										0.4f, 0, 1)), 1));
						menuLines.get(18).animateIn(-700);
						menuLines.get(19).animateIn(700);
						menuLines.get(20).animateIn(-700);
						menuLines.get(21).animateIn(700);
						menuLines.get(22).animateIn(-700);

						if (isHSArcade) {
							dotArcade.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.4f, 1, 0)), 1));
							menuLines.get(8).animateOut(700);
							menuLines.get(9).animateOut(-700);
							menuLines.get(10).animateOut(700);
							menuLines.get(11).animateOut(-700);
							menuLines.get(12).animateOut(-700);
						}
						if (isHSTime) {
							dotTime.registerEntityModifier(new LoopEntityModifier(
									new SequenceEntityModifier(new AlphaModifier(
											0.4f, 1, 0)), 1));
							menuLines.get(13).animateOut(700);
							menuLines.get(14).animateOut(-700);
							menuLines.get(15).animateOut(700);
							menuLines.get(16).animateOut(-700);
							menuLines.get(17).animateOut(-700);
						}
					}
					isHSTime = false;
					isHSArcade = false;
					isHSMine = true;
					menuLines.get(8).moveOut();
					menuLines.get(9).moveOut();
					menuLines.get(10).moveOut();
					menuLines.get(11).moveOut();
					menuLines.get(12).moveOut();
					menuLines.get(13).moveOut();
					menuLines.get(14).moveOut();
					menuLines.get(15).moveOut();
					menuLines.get(16).moveOut();
					menuLines.get(17).moveOut();
					break;
				}
				return true;
			}
		};

		// The corner back area for the high-score panel, with the same 100 by 100 bounds as the
		// other panels' back areas.
		hsTouchBack = new Rectangle(0f, 0f, 100f, 100f,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					break;

				case TouchEvent.ACTION_UP:
					animateOutHS();
					break;
				}
				return true;
			}
		};

		
		// The heading is transparent until animateInHS fades it in.
		this.mGameScene.attachChild(this.hsText);

	}

	/**
	 * Opens the high-score panel, always on the arcade tab. MoveModifier takes duration, fromX,
	 * toX, fromY and toY. X stays fixed while the high-score verticals move from off screen to 0
	 * and the menu verticals move from 0 to off screen. Every move and fade lasts 0.4 s, and
	 * EaseBackInOut gives a slight overshoot at both ends.
	 */
	private void animateInHS() {
		hsText.setText(getString(R.string.arcadeHS));
		hsText.setX(CAMERA_WIDTH / 2 - hsText.getWidth() / 2);
		dotArcade
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new AlphaModifier(
								0.4f, 0, 1)), 1));
		
		backButton.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new AlphaModifier(
								0.4f, 0, 1)), 1));
		
		hsText
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new AlphaModifier(
								0.4f, 0, 1)), 1));

		vertical1HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical1HS.getX(), vertical1HS.getX(),
						-CAMERA_HEIGHT - 150, 0, EaseBackInOut.getInstance())),
				1));
		vertical2HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical2HS.getX(), vertical2HS.getX(),
						CAMERA_HEIGHT + 150, 0, EaseBackInOut.getInstance())),
				1));
		vertical3HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical3HS.getX(), vertical3HS.getX(),
						CAMERA_HEIGHT + 150, 0, EaseBackInOut.getInstance())),
				1));
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical1Menu.getX(), vertical1Menu.getX(), 0,
						CAMERA_HEIGHT + 150, EaseBackInOut.getInstance())),
				1));
		vertical2Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical2Menu.getX(), vertical2Menu.getX(), 0,
						-CAMERA_HEIGHT - 150, EaseBackInOut.getInstance()
						)), 1));
		vertical3Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical3Menu.getX(), vertical3Menu.getX(), 0,
						-CAMERA_HEIGHT - 150, EaseBackInOut.getInstance()
						)), 1));

		menuLines.get(8).animateIn(-700);
		menuLines.get(9).animateIn(700);
		menuLines.get(10).animateIn(-700);
		menuLines.get(11).animateIn(700);
		menuLines.get(12).animateIn(-700);
		menuLines.get(0).animateOut(700);
		menuLines.get(1).animateOut(-700);
		menuLines.get(2).animateOut(700);
		menuLines.get(3).animateOut(-700);

		// The high-score areas sit at y 400 to 490 and the corner, so they do not overlap the
		// main-menu rows being unregistered.
		registerHSTouchArea();
		unregisterMainMenuTouch();

		// Only isHSArcade is set, matching the arcade lines and dot just brought in. The tab
		// handlers move this flag to the other modes.
		this.isMenu = false;
		this.isHSArcade = true;
	}

	/**
	 * Closes the high-score panel. The verticals swap back, and only the mode whose flag is set
	 * has its dot and five lines animated out. All three mode flags are then cleared, so
	 * onBackPressed no longer sees the panel as open.
	 */
	private void animateOutHS() {

		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1, 0)), 1));
		
		hsText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1, 0)), 1));

		vertical1HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical1HS.getX(), vertical1HS.getX(), 0,
						-CAMERA_HEIGHT - 150, EaseBackInOut.getInstance())),
				1));
		vertical2HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical2HS.getX(), vertical2HS.getX(), 0,
						CAMERA_HEIGHT + 150, EaseBackInOut.getInstance())),
				1));
		vertical3HS.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical3HS.getX(), vertical3HS.getX(), 0,
						CAMERA_HEIGHT + 150, EaseBackInOut.getInstance())),
				1));
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical1Menu.getX(), vertical1Menu.getX(),
						CAMERA_HEIGHT + 150, 0, EaseBackInOut.getInstance())),
				1));
		vertical2Menu
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new MoveModifier(
								0.4f, vertical2Menu.getX(), vertical2Menu.getX(),
								-CAMERA_HEIGHT - 150, 0, EaseBackInOut
										.getInstance())), 1));
		vertical3Menu
				.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(new MoveModifier(
								0.4f, vertical3Menu.getX(), vertical3Menu.getX(),
								-CAMERA_HEIGHT - 150, 0, EaseBackInOut
										.getInstance())), 1));

		if (isHSArcade) {
			dotArcade.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(
							0.4f, 1, 0)), 1));
			menuLines.get(8).animateOut(-700);
			menuLines.get(9).animateOut(700);
			menuLines.get(10).animateOut(-700);
			menuLines.get(11).animateOut(700);
			menuLines.get(12).animateOut(-700);
		}
		if (isHSTime) {
			dotTime.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(
							0.4f, 1, 0)), 1));
			menuLines.get(13).animateOut(-700);
			menuLines.get(14).animateOut(700);
			menuLines.get(15).animateOut(-700);
			menuLines.get(16).animateOut(700);
			menuLines.get(17).animateOut(-700);
		}
		if (isHSMine) {
			dotMine.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(
							0.4f, 1, 0)), 1));
			menuLines.get(18).animateOut(-700);
			menuLines.get(19).animateOut(700);
			menuLines.get(20).animateOut(-700);
			menuLines.get(21).animateOut(700);
			menuLines.get(22).animateOut(-700);
		}

		menuLines.get(0).animateIn(700);
		menuLines.get(1).animateIn(-700);
		menuLines.get(2).animateIn(700);
		menuLines.get(3).animateIn(-700);

		unregisterHSTouchArea();
		registerMainMenuTouch();

		this.isMenu = true;
		this.isHSArcade = false;
		this.isHSMine = false;
		this.isHSTime = false;
	}

	/**
	 * Builds the online panel. A sign-in sprite, its label and a description are shown when not
	 * signed in. Achievements, Leaderboards and Sign out lines (indices 26 to 28 at y 640, 740 and
	 * 840) are shown when signed in. A corner back area completes the panel.
	 */
	private void signIn() {
		this.signInButton = new Sprite(120f, 740f,
				this.mySignInRegion, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					Version2MainMenu.this.playButtonSound();

					break;
				case TouchEvent.ACTION_UP:

					// Starts sign-in and then closes the panel. animateOutSignIn picks which
					// elements to fade from the sign-in state at the moment it runs.
					beginUserInitiatedSignIn();
					animateOutSignIn();
					break;
				}
				return true;
			}
		};

		// Centres on the camera width after the sprite's own width is known.
		this.signInButton.setX(CAMERA_WIDTH / 2 - signInButton.getWidth() / 2);
		
		// The label sits at a fixed x of 240 on top of the button. The description is placed at y
		// 400 and centred on the camera below.
		this.signInText = new Text(240f, 760f, this.topBarBold, getString(R.string.SignIn),
				100, this.getVertexBufferObjectManager());
		this.signInTextDescription = new Text(signInButton.getX(), 400f,
				this.topBarLight, getString(R.string.SignInDetails), 100, this.getVertexBufferObjectManager());
		this.signInTextDescription.setColor(0, 0, 0);
		this.signInTextDescription.setX(CAMERA_WIDTH / 2 - signInTextDescription.getWidth() / 2);

		mGameScene.attachChild(this.signInButton);
		mGameScene.attachChild(this.signInText);
		mGameScene.attachChild(this.signInTextDescription);

		/*
		 * Menu lines are added with
		 * addMenuLine(scene, line color, horizontal, row, first row y
		 * position, text);
		 */

		addMenuLine(mGameScene, 101, true, 0, 640,
				getString(R.string.Achievements));
		// These three lines and their touch areas are only registered by registerSignInTouch when
		// mHelper reports signed in.
		addMenuLine(mGameScene, 108, true, 1, 640,
				getString(R.string.Leaderboards));
		addMenuLine(mGameScene, 109, true, 2, 640,
				getString(R.string.SignOut));

		this.menuLines.get(26).moveOut();
		this.menuLines.get(27).moveOut();
		this.menuLines.get(28).moveOut();

		this.onlineTouch1 = new Rectangle(
				110, 640, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(26).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(26).onRelease();

					// Does nothing unless signed in. The activity start is posted with
					// runOnUiThread because touch callbacks arrive on the engine's update thread.
					// Achievements and leaderboards both use request code 5001.
					if (mHelper.isSignedIn()) {
						runOnUiThread(new Runnable() {
							public void run() {

								startActivityForResult(
										mHelper.mGamesClient
												.getAchievementsIntent(), 5001);
							}
						});
					}
					break;
				}
				return true;
			}
		};

		this.onlineTouch2 = new Rectangle(
				110, 740, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(27).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(27).onRelease();
					if (mHelper.isSignedIn()) {
						runOnUiThread(new Runnable() {
							public void run() {
								startActivityForResult(
										mHelper.mGamesClient
												.getAllLeaderboardsIntent(),
										5001);
							}
						});
					}

					break;
				}
				return true;
			}
		};

		this.onlineTouch3 = new Rectangle(
				110, 840, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(28).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(28).onRelease();
					// animateOutSignIn runs before signOut, so it still sees the signed-in state
					// and hides the three online lines rather than fading the sign-in button.
					animateOutSignIn();
					signOut();

					break;
				}
				return true;
			}
		};
		
		onlineTouchBack = new Rectangle(0f, 0f, 100f, 100f,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					break;

				case TouchEvent.ACTION_UP:
					animateOutSignIn();
					break;
				}
				return true;
			}
		};

		// The sign-in elements start fully transparent. animateInSignIn fades them in only when
		// not signed in.
		signInButton.setAlpha(0f);
		signInText.setAlpha(0f);
		signInTextDescription.setAlpha(0f);
	}

	/**
	 * Opens the online panel. It slides the main lines out, then shows either the three online
	 * lines (signed in) or the fading sign-in button, label and description. registerSignInTouch
	 * makes the same choice, so the visible set and the active areas match.
	 */
	private void animateInSignIn() {
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 0, 1)), 1));
		
		this.menuLines.get(0).animateOut(700);
		this.menuLines.get(1).animateOut(-700);
		this.menuLines.get(2).animateOut(700);
		this.menuLines.get(3).animateOut(-700);
		if (mHelper.isSignedIn()) {
			menuLines.get(26).animateIn(-700);
			menuLines.get(27).animateIn(700);
			menuLines.get(28).animateIn(-700);
		} else {
			this.signInButton.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(0.4f,
							0, 1)), 1));
			this.signInText.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(0.4f,
							0, 1)), 1));
			this.signInTextDescription
					.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new AlphaModifier(
									0.4f, 0, 1)), 1));
		}

		this.isMenu = false;
		this.isOnline = true;
		unregisterMainMenuTouch();
		registerSignInTouch();
				

	}
	/**
	 * Closes the online panel. Like animateInSignIn, it chooses which set to hide from isSignedIn
	 * at the moment of the call.
	 */
	private void animateOutSignIn(){
		backButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1, 0)), 1));
		unregisterSignInTouch();
		registerMainMenuTouch();
		this.isMenu = true;
		this.isOnline = false;
		this.menuLines.get(0).animateIn(700);
		this.menuLines.get(1).animateIn(-700);
		this.menuLines.get(2).animateIn(700);
		this.menuLines.get(3).animateIn(-700);
		if (mHelper.isSignedIn()) {
			menuLines.get(26).animateOut(-700);
			menuLines.get(27).animateOut(700);
			menuLines.get(28).animateOut(-700);
		} else {
			this.signInButton.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(0.4f,
							1, 0)), 1));
			this.signInText.registerEntityModifier(new LoopEntityModifier(
					new SequenceEntityModifier(new AlphaModifier(0.4f,
							1, 0)), 1));
			this.signInTextDescription
					.registerEntityModifier(new LoopEntityModifier(
							new SequenceEntityModifier(new AlphaModifier(
									0.4f, 1, 0)), 1));
		}

	}

	/**
	 * Removes the four main-menu rows. Each panel-opening method calls this so the invisible
	 * main-menu areas stop catching taps under the new panel.
	 */
	private void unregisterMainMenuTouch() {
		this.mGameScene.unregisterTouchArea(this.touch1);
		this.mGameScene.unregisterTouchArea(this.touch2);
		this.mGameScene.unregisterTouchArea(this.touch3);
		this.mGameScene.unregisterTouchArea(this.touch4);
	}

	private void registerMainMenuTouch() {
		this.mGameScene.registerTouchArea(this.touch1);
		this.mGameScene.registerTouchArea(this.touch2);
		this.mGameScene.registerTouchArea(this.touch3);
		this.mGameScene.registerTouchArea(this.touch4);
	}

	/**
	 * touch5 to touch8 reuse the y positions of touch2, touch3, touch4 and touch1, so the two sets
	 * are never registered together.
	 */
	private void registerGameTypeTouch() {
		this.mGameScene.registerTouchArea(this.touch5);
		this.mGameScene.registerTouchArea(this.touch6);
		this.mGameScene.registerTouchArea(this.touch7);
		this.mGameScene.registerTouchArea(this.touch8);
	}

	private void unregisterGameTypeTouch() {
		this.mGameScene.unregisterTouchArea(this.touch5);
		this.mGameScene.unregisterTouchArea(this.touch6);
		this.mGameScene.unregisterTouchArea(this.touch7);
		this.mGameScene.unregisterTouchArea(this.touch8);
	}
	
	private void registerHSTouchArea() {
		this.mGameScene.registerTouchArea(this.hsTouch1);
		this.mGameScene.registerTouchArea(this.hsTouch2);
		this.mGameScene.registerTouchArea(this.hsTouch3);
		this.mGameScene.registerTouchArea(this.hsTouchBack);
	}

	private void unregisterHSTouchArea() {
		this.mGameScene.unregisterTouchArea(this.hsTouch1);
		this.mGameScene.unregisterTouchArea(this.hsTouch2);
		this.mGameScene.unregisterTouchArea(this.hsTouch3);
		this.mGameScene.unregisterTouchArea(this.hsTouchBack);
	}

	/**
	 * Registers either the three online rows or the sign-in sprite, depending on the current
	 * sign-in state. The back area is registered in both cases.
	 */
	private void registerSignInTouch() {
		if (mHelper.isSignedIn()) {
			this.mGameScene.registerTouchArea(this.onlineTouch1);
			this.mGameScene.registerTouchArea(this.onlineTouch2);
			this.mGameScene.registerTouchArea(this.onlineTouch3);
		} else {
			this.mGameScene.registerTouchArea(this.signInButton);
		}

		this.mGameScene.registerTouchArea(this.onlineTouchBack);
	}

	/**
	 * Removes all five candidates whichever set was registered, so it works after a sign-in state
	 * change.
	 */
	private void unregisterSignInTouch() {
		this.mGameScene.unregisterTouchArea(this.onlineTouch1);
		this.mGameScene.unregisterTouchArea(this.onlineTouch2);
		this.mGameScene.unregisterTouchArea(this.onlineTouch3);
		this.mGameScene.unregisterTouchArea(this.signInButton);
		this.mGameScene.unregisterTouchArea(this.onlineTouchBack);
	}

	/**
	 * Draws the rotating background. The vertex array lists 36 groups, each holding the centre, a
	 * far point at i * 10 degrees and a far point at i * 10 + 5 degrees. The mesh is placed at the
	 * camera centre and turns slowly forever.
	 */
	private void drawBackground(Scene scene) {
		int j = 0;

		float[] meshArray = new float[36 * 3 * 3];
		// The radius reaches the screen corners. With a 720 by 1280 camera it is sqrt(360 * 360 +
		// 640 * 640) = sqrt(539200), about 734.3. The +5 below pushes the outer points just past
		// the corners.
		double diagonal = Math.sqrt((CAMERA_WIDTH / 2)
				* (CAMERA_WIDTH / 2) + (CAMERA_HEIGHT / 2)
				* (CAMERA_HEIGHT / 2));
		// 36 triangles
		for (int i = 0; i < 36; i++) {

			// For i = 9 the first outer point is at 90 degrees, which is (0, about 739.3). The
			// second is at 95 degrees.
			double line1X = ((5 + diagonal) * Math.cos(Math.toRadians(i * 10)));
			double line1Y = ((5 + diagonal) * Math.sin(Math.toRadians(i * 10)));

			double line2X = ((5 + diagonal) * Math.cos(Math
					.toRadians((i * 10) + 5)));
			double line2Y = ((5 + diagonal) * Math.sin(Math
					.toRadians((i * 10) + 5)));

			// Three vertices of three floats each: x, y and a third value left at 0. That is why
			// the array holds 36 * 3 * 3 floats and j advances by 9 per group.
			meshArray[j++] = 0;
			meshArray[j++] = 0;
			meshArray[j++] = 0;
			meshArray[j++] = (float) line1X;
			meshArray[j++] = (float) line1Y;
			meshArray[j++] = 0;
			meshArray[j++] = (float) line2X;
			meshArray[j++] = (float) line2Y;
			meshArray[j++] = 0;
		}

		// Placed at the camera centre, so the mesh's local origin, which all centre vertices use,
		// sits mid-screen. The vertex count of 36 * 3 = 108 matches the array.
		Mesh bg = new Mesh(CAMERA_WIDTH / 2, CAMERA_HEIGHT / 2,
				meshArray, 36 * 3, DrawMode.TRIANGLE_FAN,
				this.mEngine.getVertexBufferObjectManager());

		// Tints the mesh a light beige over the white sceneBg.
		bg.setColor(0.925f, 0.898f, 0.808f);

		// One full turn every 60 s. A loop count of -1 repeats it for the life of the scene.
		LoopEntityModifier bgRotation = new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(
						60, 0, 360)), -1);

		bg.registerEntityModifier(bgRotation);

		scene.attachChild(bg);
	}

	/*
	 * Method to create menu line and set the Text on the line
	 */
	private void addMenuLine(Scene scene, int color, Boolean orientation,
			int location, int startY, String string) {
		// Creates one horizontal menu line and appends it to menuLines, which gives it the next
		// index. The row places it at startY + location * 100; for example, startY 590 and row 3
		// give y 890, which matches touch1. Lines are only built and added when orientation is
		// true.
		Version2MenuLineHorizontal line = new Version2MenuLineHorizontal();

		if (orientation) {
			// Set up textures for the line
			ITextureRegion[] textureArray = lineTexture(orientation, color);
			// setTextures receives the left cap, the right cap (textureArray[2]) and the centre
			// stretch (textureArray[1]) in that order.
			line.setTextures(new Sprite(100, 100, textureArray[0],
					this.getVertexBufferObjectManager()), new Sprite(147, 100,
					textureArray[2], this.getVertexBufferObjectManager()),
					new Sprite(145, 100, textureArray[1],
							this.getVertexBufferObjectManager()));

			// Generate the horizontal line with text on it
			line.createLine(
					scene,
					115,
					startY + (location * 100),
					500,
					72,
					new Text(41f, 37f, this.topBarBold,
							string,
							40, this.getVertexBufferObjectManager()));

			menuLines.add(line);
		}

	}

	/**
	 * Builds one vertical line from a top cap at y1, a stretched centre and a bottom cap at y2,
	 * all at x1. Every piece is scaled from its top-left corner, so the caps grow 1.3 times
	 * without moving their top edges.
	 */
	private void addVerticalMenuLine(Entity entity, int x1, int y1, int y2,
			int color) {

		ITextureRegion[] textureArray = lineTexture(false, color);

		Sprite topCap = new Sprite(x1, y1, textureArray[0],
				this.getVertexBufferObjectManager());
		Sprite stretch = new Sprite(x1,
				topCap.getY() + topCap.getHeight(),
				textureArray[1], this.getVertexBufferObjectManager());
		Sprite bottomCap = new Sprite(x1, y2, textureArray[2],
				this.getVertexBufferObjectManager());
		topCap.setScaleCenter(0, 0);
		bottomCap.setScaleCenter(0, 0);
		stretch.setScaleCenter(0, 0);

		topCap.setScale(1.3f);
		// The stretch piece starts directly below the scaled top cap, whose height is the region
		// height times 1.3.
		stretch
				.setY(y1 + (topCap.getHeight() * 1.3f));
		stretch.setScaleX(1.3f);
		// The Y scale is the gap between the bottom cap and the scaled top cap's lower edge,
		// divided by 2. With y1 500 and y2 1000, a top cap of height h gives (1000 - 500 - 1.3h) /
		// 2.
		stretch
				.setScaleY((bottomCap.getY() - (topCap
						.getY() + (topCap.getHeight() * 1.3f))) / 2);
		bottomCap.setScale(1.3f);

		entity.attachChild(topCap);
		entity.attachChild(stretch);
		entity.attachChild(bottomCap);
	}

	/**
	 * Returns three regions in the order left/top cap, stretch, right/bottom cap for one line
	 * style.
	 */
	private ITextureRegion[] lineTexture(Boolean orientation, int requestColor) {
		ITextureRegion texture1 = myTexture1LeftRegion;
		ITextureRegion texture2 = myTexture1LeftRegion;
		ITextureRegion texture3 = myTexture1LeftRegion;

		// Math.round(Math.random() * 11) gives 0 to 11, with 0 and 11 half as likely as the
		// others. A requestColor of 100 or more overrides this with requestColor - 100; for
		// example, 108 gives 8, the myTexture9 regions. An i outside 0 to 11 matches no branch and
		// keeps the three initial regions.
		int i = (int) Math.round(Math.random() * 11);
		if (requestColor >= 100) {
			i = requestColor - 100;
		}

		if (i == 0) {
			if (orientation) {
				texture1 = myTexture1LeftRegion;
				texture2 = myTexture1CenterRegion;
				texture3 = myTexture1RightRegion;

			} else {
				texture1 = myTexture1TopRegion;
				texture2 = myTexture1VCenterRegion;
				texture3 = myTexture1BottomRegion;
			}
		}

		if (i == 1) {
			if (orientation) {
				texture1 = myTexture2LeftRegion;
				texture2 = myTexture2CenterRegion;
				texture3 = myTexture2RightRegion;

			} else {
				texture1 = myTexture2TopRegion;
				texture2 = myTexture2VCenterRegion;
				texture3 = myTexture2BottomRegion;
			}
		}

		if (i == 2) {
			if (orientation) {
				texture1 = myTexture3LeftRegion;
				texture2 = myTexture3CenterRegion;
				texture3 = myTexture3RightRegion;

			} else {
				texture1 = myTexture3TopRegion;
				texture2 = myTexture3VCenterRegion;
				texture3 = myTexture3BottomRegion;
			}
		}

		if (i == 3) {
			if (orientation) {
				texture1 = myTexture4LeftRegion;
				texture2 = myTexture4CenterRegion;
				texture3 = myTexture4RightRegion;

			} else {
				texture1 = myTexture4TopRegion;
				texture2 = myTexture4VCenterRegion;
				texture3 = myTexture4BottomRegion;
			}
		}

		if (i == 4) {
			if (orientation) {
				texture1 = myTexture5LeftRegion;
				texture2 = myTexture5CenterRegion;
				texture3 = myTexture5RightRegion;

			} else {
				texture1 = myTexture5TopRegion;
				texture2 = myTexture5VCenterRegion;
				texture3 = myTexture5BottomRegion;
			}
		}

		if (i == 5) {
			if (orientation) {
				texture1 = myTexture6LeftRegion;
				texture2 = myTexture6CenterRegion;
				texture3 = myTexture6RightRegion;

			} else {
				texture1 = myTexture6TopRegion;
				texture2 = myTexture6VCenterRegion;
				texture3 = myTexture6BottomRegion;
			}
		}

		if (i == 6) {
			if (orientation) {
				texture1 = myTexture7LeftRegion;
				texture2 = myTexture7CenterRegion;
				texture3 = myTexture7RightRegion;

			} else {
				texture1 = myTexture7TopRegion;
				texture2 = myTexture7VCenterRegion;
				texture3 = myTexture7BottomRegion;
			}
		}

		if (i == 7) {
			if (orientation) {
				texture1 = myTexture8LeftRegion;
				texture2 = myTexture8CenterRegion;
				texture3 = myTexture8RightRegion;

			} else {
				texture1 = myTexture8TopRegion;
				texture2 = myTexture8VCenterRegion;
				texture3 = myTexture8BottomRegion;
			}
		}

		if (i == 8) {
			if (orientation) {
				texture1 = myTexture9LeftRegion;
				texture2 = myTexture9CenterRegion;
				texture3 = myTexture9RightRegion;

			} else {
				texture1 = myTexture9TopRegion;
				texture2 = myTexture9VCenterRegion;
				texture3 = myTexture9BottomRegion;
			}
		}

		if (i == 9) {
			if (orientation) {
				texture1 = myTexture10LeftRegion;
				texture2 = myTexture10CenterRegion;
				texture3 = myTexture10RightRegion;

			} else {
				texture1 = myTexture10TopRegion;
				texture2 = myTexture10VCenterRegion;
				texture3 = myTexture10BottomRegion;
			}
		}

		if (i == 10) {
			if (orientation) {
				texture1 = myTexture11LeftRegion;
				texture2 = myTexture11CenterRegion;
				texture3 = myTexture11RightRegion;

			} else {
				texture1 = myTexture11TopRegion;
				texture2 = myTexture11VCenterRegion;
				texture3 = myTexture11BottomRegion;
			}
		}

		if (i == 11) {
			if (orientation) {
				texture1 = myTexture12LeftRegion;
				texture2 = myTexture12CenterRegion;
				texture3 = myTexture12RightRegion;

			} else {
				texture1 = myTexture12TopRegion;
				texture2 = myTexture12VCenterRegion;
				texture3 = myTexture12BottomRegion;
			}
		}

		return new ITextureRegion[] { texture1, texture2, texture3 };
	}

	/**
	 * Called on each touch-down. It plays the click only when the sound setting is on.
	 */
	private void playButtonSound() {
		if (this.soundEnabled) {
			this.mButtonClick.play();
		}
	}

	/**
	 * Maps the gametype extra values 1, 2 and 3 to the preference keys holding each mode's high
	 * scores.
	 */
	private String getHighScoresSharedPrefsString(int gametype) {
		String pref = "";

		if (gametype == 1) {
			pref = "HighscoresArcadeV2";
		}
		if (gametype == 2) {
			pref = "HighscoresTimeAttackV2";
		}
		if (gametype == 3) {
			pref = "HighscoresMineV2";
		}

		return pref;
	}

	/**
	 * Reads a ';'-separated score list into a ten-slot array. For example, "120;80;35" gives 120,
	 * 80 and 35 followed by seven zeros, because unfilled slots keep Java's default 0. A missing
	 * key yields ten zeros.
	 */
	private int[] getHighscoreValues(String str) {
		int[] highscores = new int[10];
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
		// Reading highscore values, stored separated by ';'
		String storedHighScores = settings.getString(str, "0;0;0;0;0;0;0;0;0;0");
		Log.d("hs", storedHighScores);
		String[] separated = storedHighScores.split(";");

		for (int j = 0; j < separated.length; j++) {
			highscores[j] = Integer.parseInt(separated[j]);
		}

		return highscores;
	}

	/**
	 * Closes whichever panel the flags say is open. The isMenu check comes first, so a later
	 * branch that sets isMenu back to true does not also finish the activity on the same press.
	 */
	@Override
	public void onBackPressed() {
		if (this.isMenu) {
			finish();
		}
		if (this.isSettings) {
			this.animateOutSettings();
		}
		if (this.isOnline) {
			this.animateOutSignIn();
		}
		if (this.isHSArcade || this.isHSTime || this.isHSMine){
			this.animateOutHS();
		}
		if (this.isAppGratis) {
			this.animateOutAppGratis();
		}
		// Repeats touch8's release steps to leave the game-type panel.
		if (this.isGametype) {
			isMenu = true;
			isGametype = false;
			menuLines.get(7).onRelease();
			menuLines.get(0).animateIn(-700);
			menuLines.get(1).animateIn(700);
			menuLines.get(2).animateIn(-700);
			menuLines.get(3).animateIn(700);
			menuLines.get(4).animateOut(700);
			menuLines.get(5).animateOut(-700);
			menuLines.get(6).animateOut(700);
			menuLines.get(7).animateOut(-700);
			unregisterGameTypeTouch();
			registerMainMenuTouch();
		}
	}

	/**
	 * Pauses the music when the engine pauses. The repeating music timer restarts it once the
	 * scene updates again, provided music is still enabled.
	 */
	@Override
	public void onPauseGame() {
		super.onPauseGame();

		stopMusic();
	}

	/**
	 * Persists the music toggle under "music"; loadScenes reads it back on the next launch.
	 */
	private void saveMusicPreferences() {
		// We need an Editor object to make preference changes.
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("music", this.musicEnabled);
		prefEditor.commit();
	}

	/**
	 * Persists the sound toggle under "sound", the key loadScenes reads.
	 */
	private void saveSoundPreferences() {
		// We need an Editor object to make preference changes.
		SharedPreferences settings = getSharedPreferences("DamnLinesv2", 0);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putBoolean("sound", this.soundEnabled);
		prefEditor.commit();
	}

	/**
	 * Called 30 times a second by the scene timer. The isPlaying check keeps it from restarting
	 * music that is already running.
	 */
	private void playMusic() {
		if (this.musicEnabled) {
			if (!this.mMusic.isPlaying()) {
				this.mMusic.play();
			}
		}
	}

	/**
	 * The music is loaded on the first frame, so a pause before it has nothing to stop.
	 */
	private void stopMusic() {
		if (this.mMusic != null) {
			this.mMusic.pause();
		}
	}

	/**
	 * Loads the looping menu track at a quarter of full volume. An IOException is logged rather
	 * than thrown.
	 */
	private void loadMusic() {
		MusicFactory.setAssetBasePath("mfx/");
		try {
			this.mMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "main_menu.mp3");
			this.mMusic.setLooping(true);
			this.mMusic.setVolume(0.25f);
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/*
	 * Override methods from GameHelperListener
	 */
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	/**
	 * getPackageInfo throws NameNotFoundException when no package with that name is installed,
	 * which is what marks the app as absent here.
	 */
	private boolean isAppInstalled(String packageName) {
		PackageManager pm = this.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Builds the hidden banner panel. It has a centred text, a tappable banner image, and two
	 * lines (indices 29 and 30 at y 830 and 930) for download and close. The text and image start
	 * both transparent and invisible, so they neither draw nor appear before animateInAppGratis.
	 */
	private void appGratisBanner() {

		this.appGratisText = new Text(100f, 385f,
				this.topBarBold,
				getString(R.string.AppGratisBannerText),
				new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		// Centres on the camera width.
		this.appGratisText.setX(CAMERA_WIDTH / 2 - appGratisText.getWidth() / 2);
		
		this.appGratisText.setColor(0, 0, 0);

		this.appGratisBanner = new Sprite(203f, 475f,
				this.appGratisBannerRegion, this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					Version2MainMenu.this.playButtonSound();

					break;
				case TouchEvent.ACTION_UP:
					// Opens the app's store listing through the platform's ACTION_VIEW handler.
					// The Download line repeats the same action.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("http://play.google.com/store/apps/details?id=com.cyrevia.simplysudoku"));
					startActivity(intent);

					break;
				}
				return true;
			}
		};

		mGameScene.attachChild(this.appGratisText);
		mGameScene.attachChild(this.appGratisBanner);
		addMenuLine(mGameScene, 101, true, 0, 830, getString(R.string.AppGratisBannerDownload));
		addMenuLine(mGameScene, 108, true, 1, 830, getString(R.string.AppGratisBannerClose));
		this.menuLines.get(29).moveOut();
		this.menuLines.get(30).moveOut();
		this.appGratisText.setAlpha(0f);
		this.appGratisBanner.setAlpha(0f);
		
		this.appGratisText.setVisible(false);
		this.appGratisBanner.setVisible(false);

		this.appGratisTouch1 = new Rectangle(
				110, 830, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(29).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(29).onRelease();

					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri
							.parse("http://play.google.com/store/apps/details?id=com.cyrevia.simplysudoku"));
					startActivity(intent);

					break;
				}
				return true;
			}
		};

		this.appGratisTouch2 = new Rectangle(
				110, 930, 500, 84,
				this.getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					Version2MainMenu.this.playButtonSound();
					menuLines.get(30).onPress();

					break;
				case TouchEvent.ACTION_UP:
					menuLines.get(30).onRelease();
					// Closing only animates the panel away. The banner counter in loadScenes
					// decides when it appears again.
					animateOutAppGratis();

					break;
				}
				return true;
			}
		};
	}

	private void animateInAppGratis() {
		this.menuLines.get(0).animateOut(700);
		this.menuLines.get(1).animateOut(-700);
		this.menuLines.get(2).animateOut(700);
		this.menuLines.get(3).animateOut(-700);
		this.menuLines.get(29).animateIn(-700);
		this.menuLines.get(30).animateIn(700);
		this.appGratisText.setVisible(true);
		this.appGratisBanner.setVisible(true);
		
		this.appGratisText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 0, 1)), 1));
		this.appGratisBanner.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 0, 1)), 1));

		this.isMenu = false;
		this.isAppGratis = true;
		unregisterMainMenuTouch();
		registerAppGratisTouch();
		
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical1Menu.getX(), vertical1Menu.getX(), 0,
						CAMERA_HEIGHT + 150, EaseBackInOut.getInstance())),
				1));
		vertical2Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical2Menu.getX(), vertical2Menu.getX(), 0,
						-CAMERA_HEIGHT - 150, EaseBackInOut.getInstance()
						)), 1));
		vertical3Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical3Menu.getX(), vertical3Menu.getX(), 0,
						-CAMERA_HEIGHT - 150, EaseBackInOut.getInstance()
						)), 1));
	}

	/**
	 * The reverse of animateInAppGratis. The text and banner fade to alpha 0 but stay visible, and
	 * their touch areas are unregistered, so they no longer react.
	 */
	private void animateOutAppGratis() {
		this.isMenu = true;
		this.isAppGratis = false;
		this.menuLines.get(0).animateIn(700);
		this.menuLines.get(1).animateIn(-700);
		this.menuLines.get(2).animateIn(700);
		this.menuLines.get(3).animateIn(-700);
		this.menuLines.get(29).animateOut(-700);
		this.menuLines.get(30).animateOut(700);
		this.appGratisText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1, 0)), 1));
		this.appGratisBanner.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(
						0.4f, 1, 0)), 1));
		
		registerMainMenuTouch();
		unregisterAppGratisTouch();
		
		vertical1Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical1Menu.getX(), vertical1Menu.getX(),
						CAMERA_HEIGHT + 150, 0, EaseBackInOut.getInstance())),
				1));
		vertical2Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical2Menu.getX(), vertical2Menu.getX(),
						-CAMERA_HEIGHT - 150, 0, EaseBackInOut
								.getInstance())), 1));
		vertical3Menu.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(
						0.4f, vertical3Menu.getX(), vertical3Menu.getX(),
						-CAMERA_HEIGHT - 150, 0, EaseBackInOut
								.getInstance())), 1));
	
	}

	/**
	 * Removes both row areas and the banner sprite. registerAppGratisTouch adds back exactly these
	 * three.
	 */
	private void unregisterAppGratisTouch() {
		this.mGameScene.unregisterTouchArea(this.appGratisTouch1);
		this.mGameScene.unregisterTouchArea(this.appGratisTouch2);
		this.mGameScene.unregisterTouchArea(this.appGratisBanner);
	}

	private void registerAppGratisTouch() {
		this.mGameScene.registerTouchArea(this.appGratisTouch1);
		this.mGameScene.registerTouchArea(this.appGratisTouch2);
		this.mGameScene.registerTouchArea(this.appGratisBanner);
	}
}
