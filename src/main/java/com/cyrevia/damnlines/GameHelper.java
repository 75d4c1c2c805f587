/*
 * Wraps one GamesClient built in the constructor with this helper as its callback, so a connect
 * result comes back through onConnectionResult and is passed on as exactly one of the listener's
 * two calls. isSignedIn asks the client each time and keeps no sign-in state of its own.
 */
package com.cyrevia.damnlines;

import android.content.Context;

import com.google.android.gms.games.GamesClient;

/**
 * Holds the games client and tells its listener how a sign-in ended.
 */
public class GameHelper implements GamesClient.ConnectionCallbacks {

	/**
	 * Told when a sign-in has succeeded or failed.
	 */
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	/**
	 * Package-visible; tests in this package read it to get the service intents.
	 */
	GamesClient mGamesClient;

	private final GameHelperListener mListener;

	public GameHelper(Context context, GameHelperListener listener) {
		this.mListener = listener;
		this.mGamesClient = new GamesClient(context, this);
	}

	public boolean isSignedIn() {
		return this.mGamesClient.isConnected();
	}

	/**
	 * Connects; the listener hears the result once the service answers.
	 */
	public void beginUserInitiatedSignIn() {
		this.mGamesClient.connect();
	}

	public void signOut() {
		this.mGamesClient.signOut();
	}

	@Override
	public void onConnectionResult(boolean connected) {
		if (connected) {
			this.mListener.onSignInSucceeded();
		} else {
			this.mListener.onSignInFailed();
		}
	}
}
