/*
 * Item callbacks: a click by position, a click by game id, and a long click without arguments.
 */
package com.elvalio.gamebox.myinterface;

public interface OnItemClickListener {
    public void onItemClick(int position);

    public void onItemLongClick();

    public void onItemClick(String gameId);
}
