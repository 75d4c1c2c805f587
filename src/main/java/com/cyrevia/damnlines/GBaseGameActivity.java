/*
 * Gives game activities a GameHelper made in onCreate before the engine's own setup, with the
 * activity itself as listener, and forwards sign-in and sign-out to it; subclasses must still
 * supply onSignInFailed and onSignInSucceeded.
 */
package com.cyrevia.damnlines;

import android.os.Bundle;

import org.andengine.ui.activity.LayoutGameActivity;

/**
 * The engine's layout activity joined to the games service: it creates mHelper, is its listener
 * and hands sign-in and sign-out on to it.
 */
public abstract class GBaseGameActivity extends LayoutGameActivity implements
		GameHelper.GameHelperListener {

	protected GameHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before the game, so every scene and handler can ask it for the sign-in state.
		this.mHelper = new GameHelper(this, this);
		super.onCreate(savedInstanceState);
	}

	protected void beginUserInitiatedSignIn() {
		this.mHelper.beginUserInitiatedSignIn();
	}

	protected void signOut() {
		this.mHelper.signOut();
	}
}
