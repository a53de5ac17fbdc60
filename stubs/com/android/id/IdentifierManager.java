// Stand-in for the device's identifier service: hands out one random anonymous id made once per process.
package com.android.id;

import android.content.Context;

import java.util.UUID;

public class IdentifierManager {
    private static final String OAID = UUID.randomUUID().toString();

    public static String getOAID(Context context) {
        return OAID;
    }
}
