package com.elvalio.gamebox.domain;

/**
 * 闪屏图片：a 状态，b 图片地址，c 游戏gid
 */
public class ImgResult extends ABCResult {
}
