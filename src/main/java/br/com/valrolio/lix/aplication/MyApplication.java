/*
 * Holds the process-wide greenDAO session for the "lix-db" database and a Volley request queue in
 * static fields, so repositories reach them through the static getters instead of a Context.
 */
package br.com.valrolio.lix.aplication;

import android.app.Application;

import br.com.valrolio.lix.domain.model.DaoMaster;
import br.com.valrolio.lix.domain.model.DaoSession;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {
    private static RequestQueue queue;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "lix-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        queue = Volley.newRequestQueue(this);
    }

    public static RequestQueue getQueue() {
        return queue;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
