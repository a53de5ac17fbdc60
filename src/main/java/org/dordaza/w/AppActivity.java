/*
 * An activity whose screenDebugDialog picks a class name, which ConfigStore can override, then by
 * reflection calls that class's getInstance and passes this activity to the instance's test
 * method.
 */
package org.dordaza.w;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.base.BaseActivity;

import sdk.base.util.util.config.ConfigStore;
import sdk.base.util.log.unity.UnityLogger;

public class AppActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Any exception from the config lookup or the reflective calls, such as a missing class or
     * method, is caught and dropped.
     */
    public void screenDebugDialog(){
        String clsName="com.libLocalScreen.LocalScreen";
        Log.i("screenDebugDialog"," open  screenDebugDialog");
        try {
            String value= ConfigStore.getInstance().getString("com.libLocalScreen.LocalScreen");
            // A null or empty stored value keeps the default name.
            if(!TextUtils.isEmpty(value)){
                clsName=value;
            }
            UnityLogger.log("Unity","clsName->"+clsName);
            //  反射getInstance  获取实例
            Object instance=RefInvoke.invokeStaticMethod(clsName,"getInstance");
            // 反射  test，传入当前 Activity
            RefInvoke.invokeMethod(instance,"test", new Class[]{Activity.class},new Object[]{this});
            Log.e("","");
        }catch (Exception e){

        }

    }
}
