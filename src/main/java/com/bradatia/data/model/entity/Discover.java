/*
 * Holds eight int values, one per named entry such as shop, game, download and activity, with
 * accessors that pass values through unchanged. Each value reads 0 until its setter runs, so an
 * instance that was never filled in reports 0 for every entry; nothing here limits the values to 0
 * and 1.
 */
package com.bradatia.data.model.entity;

public class Discover {
    private int shop;
    private int game;
    private int download;
    private int sysj;
    private int activity;
    private int htmlGame;
    private int integralShop;
    /**
     * This is the only field named in snake case; its accessors are getPlayer_square and
     * setPlayer_square.
     */
    private int player_square ;

    public int getPlayer_square() {
        return player_square;
    }

    public void setPlayer_square(int player_square) {
        this.player_square = player_square;
    }

    public int getIntegralShop() {
        return integralShop;
    }

    public void setIntegralShop(int integralShop) {
        this.integralShop = integralShop;
    }

    public int getHtmlGame() {
        return htmlGame;
    }

    public void setHtmlGame(int htmlGame) {
        this.htmlGame = htmlGame;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public int getSysj() {
        return sysj;
    }

    public void setSysj(int sysj) {
        this.sysj = sysj;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }
}
