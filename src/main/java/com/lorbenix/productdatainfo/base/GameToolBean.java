package com.lorbenix.productdatainfo.base;

/**
 * desc   : 游戏辅助工具
 */
public class GameToolBean {
    /**
     * Ties the tool to a game by gid. Both images are ImageBean objects.
     */
    public String gid;
    public ImageBean bgimg;//背景图
    public ImageBean bgWfimg;//背景毛玻璃图
}
