// Stand-in for Play Games services (not served here): the entry points the game uses.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();
    public static final Players Players = new Players();
    public static final Leaderboards Leaderboards = new Leaderboards();
}
