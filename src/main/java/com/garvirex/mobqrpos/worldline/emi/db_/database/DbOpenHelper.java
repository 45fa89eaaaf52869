package com.garvirex.mobqrpos.worldline.emi.db_.database;

import android.content.Context;
import android.util.Log;

import com.garvirex.mobqrpos.worldline.emi.db_.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens the notification database. Tables are created by DaoMaster.OpenHelper; on a schema
 * upgrade the notification cache is simply dropped and created again.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                + " by dropping all tables");
        // Every stored notification is lost on any version change. ifExists keeps a missing table
        // from failing the upgrade. The drop must come first, because onCreate creates without IF
        // NOT EXISTS.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
