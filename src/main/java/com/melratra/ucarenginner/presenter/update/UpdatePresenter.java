/*
 * Loads the update-dialog text from a TaskManager on an IO thread and hands it to the UpdateView
 * on the Android main thread. addTaskListener must set the view before onShowUpdateDialog runs.
 */
package com.melratra.ucarenginner.presenter.update;

import com.melratra.ucarenginner.data.TaskDataSourceImpl;
import com.melratra.ucarenginner.data.TaskManager;
import com.melratra.ucarenginner.ui.home.UpdateView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UpdatePresenter {

    TaskManager taskData;

    UpdateView updateView;

    public UpdatePresenter () {
        taskData = new TaskManager(new TaskDataSourceImpl());
    }

    public UpdatePresenter addTaskListener(UpdateView viewListener) {
        updateView = viewListener;
        return this;
    }

    /**
     * 显示Dialog
     */
    public void onShowUpdateDialog() {

        Func1<String,String> dataAction = new Func1<String, String>() {
            @Override
            public String call(String s) {
                return taskData.getShowUpdateContent();
            }
        };

        Action1<String> viewAction = new Action1<String>() {
            @Override
            public void call(String content) {
                updateView.onShowUpdateDialog(content);
            }
        };

        // The empty string only starts the chain. map ignores it and reads the content on an IO
        // thread, then the result moves to the main thread for the view.
        Observable.just("")
                .observeOn(Schedulers.io())
                .map(dataAction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewAction);
    }
}
