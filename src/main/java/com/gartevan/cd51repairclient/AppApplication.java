package com.gartevan.cd51repairclient;

import android.app.Application;
import android.content.Context;

import com.gartevan.cd51repairclient.data.Language;
import com.gartevan.cd51repairclient.di.component.DaggerAppComponent;
import com.gartevan.cd51repairclient.di.component.HttpComponent;
import com.gartevan.cd51repairclient.di.module.HttpModule;
import com.gartevan.cd51repairclient.network.ApiService;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

public class AppApplication extends Application {

    private static HttpComponent appComponent;

    public static String token = "";

    public static Language session;

    @Override
    public void onCreate() {
        super.onCreate();
        //使用Fabric做Crash收集
        Fabric.with(this, new Crashlytics());

        // The component must exist before any caller of getHttpApiService; building it in onCreate
        // means it is ready before any activity starts, and a null module here throws
        // IllegalStateException.
        appComponent = DaggerAppComponent.builder()
                .appModule(new HttpModule(this))
                .build();
        // Realm must be initialised before any Realm instance is opened.
        Realm.init(this);
    }

    /**
     * Returns the same ApiService every call, because the component caches it behind DoubleCheck.
     */
    public ApiService getHttpApiService() {
        return appComponent.getHttpService();
    }



    public Context getContext() {
        return this;
    }
}
