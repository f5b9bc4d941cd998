/*
 * Abstract adapter whose three callbacks all do nothing; a subclass, often anonymous, overrides
 * only the events it needs.
 */
package com.elvalio.gamebox.myinterface;

public abstract class OnItemClickListenerImp implements OnItemClickListener {

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemLongClick() {

    }

    @Override
    public void onItemClick(String gameId) {

    }
}
