// Stand-in for the games service's client, a sign-in service that is not rebuilt here. Its sign-in
// always goes through, and it answers a moment later on the main thread, as the service does after
// its own sign-in screen. Its screens are intents that name them; nothing here shows them.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class GamesClient {

	public interface ConnectionCallbacks {
		void onConnectionResult(boolean pConnected);
	}

	private final ConnectionCallbacks mCallbacks;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mConnected;

	public GamesClient(final Context pContext, final ConnectionCallbacks pCallbacks) {
		this.mCallbacks = pCallbacks;
	}

	public void connect() {
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Every connect succeeds in this stub; the real client can fail and report it.
				GamesClient.this.mConnected = true;
				GamesClient.this.mCallbacks.onConnectionResult(GamesClient.this.mConnected);
			}
		});
	}

	public boolean isConnected() {
		return this.mConnected;
	}

	/** Signs out, and drops a connection that has not answered yet. */
	public void signOut() {
		this.mHandler.removeCallbacksAndMessages(null);
		this.mConnected = false;
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}
