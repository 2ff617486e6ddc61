/*
 * Ties a presenter to its view and to the Rx subscribers it starts, so both are released in one
 * call. attach stores the view, addResourceSubscriber queues each subscriber, and detach clears
 * the view and drains the queue. While the view is null, error callbacks are dropped instead of
 * shown.
 */
package com.app.mobile.component.base.presenter;

import com.app.mobile.api.server.ResponsePresenterCallback;
import com.app.mobile.component.base.view.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.LinkedList;
import java.util.Queue;

public class BasePresenter<V extends BaseView> implements ResponsePresenterCallback {
    public V mView;
    public Queue<ResourceSubscriber> mResourceSubscriberQueue = new LinkedList<>();

    public void attach(V view) {
        mView = view;
    }

    public boolean isViewAttach(){
        return mView != null;
    }

    public void addResourceSubscriber(ResourceSubscriber subscriber){
        mResourceSubscriberQueue.offer(subscriber);
    }

    public void detach(){
        mView = null;
        // Polls until empty, so each subscriber is disposed once and the queue is empty for a
        // later attach.
        while (mResourceSubscriberQueue.size() > 0){
            ResourceSubscriber subscriber = mResourceSubscriberQueue.poll();
            if(subscriber != null && !subscriber.isDisposed()){
                subscriber.dispose();
            }
        }
    }

    @Override
    public void showErrorToast(String msg) {
        if(isViewAttach()){
            mView.showToast(msg);
        }
    }
}
