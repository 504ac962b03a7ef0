/*
 * Thin wrapper over one named SharedPreferences file, with typed write and read overloads that
 * share a single Editor.
 */
package app.elab.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class IPref {

    private Context context;
    private String prefName;
    /**
     * Never assigned, so it stays 0, which getSharedPreferences takes as MODE_PRIVATE.
     */
    private int mode;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;


    public IPref(Context context,String prefName){
        this.context=context;
        this.prefName=prefName;
        pref=context.getSharedPreferences(prefName,mode);
        editor = pref.edit();
    }


    /**
     * commit writes synchronously on the calling thread, so each value is saved on its own before
     * the method returns.
     */
    public void write(String name,String value){
        editor.putString(name,value);
        editor.commit();
    }

    public void write(String name,int value){
        editor.putInt(name,value);
        editor.commit();
    }

    public void write(String name,boolean value){
        editor.putBoolean(name,value);
        editor.commit();
    }

    public void write(String name,float value){
        editor.putFloat(name,value);
        editor.commit();
    }


    /**
     * Returns defValue when the key is absent; reading a key stored under another type throws
     * ClassCastException.
     */
    public String read(String name,String defValue){
        return pref.getString(name,defValue);
    }

    public int read(String name,int defValue){
        return pref.getInt(name,defValue);
    }

    public boolean read(String name,boolean defValue){
        return pref.getBoolean(name,defValue);
    }

    public float read(String name,float defValue){
        return pref.getFloat(name,defValue);
    }


}
