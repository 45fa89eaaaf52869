package com.garvirex.mobqrpos.worldline.mvp;

/**
 * Base of the MVP presenters: holds the view the presenter was created for.
 *
 * @param <V> the view type
 */
public class BasePresenter<V> {

    /**
     * Set once at construction; a presenter never switches views.
     */
    protected final V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }
}
