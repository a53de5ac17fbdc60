/*
 * Closes a Closeable quietly: null is skipped and an IOException from close is swallowed, so it
 * fits in finally blocks.
 */
package com.xiaomi.onetrack.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具
 */
public class IoUtil {

    /**
     * 关闭流，忽略异常
     *
     * @param closeable 可关闭对象
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
