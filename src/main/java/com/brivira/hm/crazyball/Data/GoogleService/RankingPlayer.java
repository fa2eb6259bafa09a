/*
 * Holds one leaderboard row: rank, display name and raw score (a time in milliseconds); clone
 * copies all three.
 */
package com.brivira.hm.crazyball.Data.GoogleService;

public class RankingPlayer{
    public long rank;
    public String name;
    public long time;

    public RankingPlayer(long _rank,String _name,long _time){
        rank = _rank;
        name = _name;
        time = _time;
    }

    public RankingPlayer clone(){
        return new RankingPlayer(rank,name,time);
    }
}
