/*
 * One reflective call that fetches the file descriptor behind a MemoryFile.
 */
package com.dravivia.ai.sdk.client.utils;

import android.os.MemoryFile;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * The descriptor of a MemoryFile's shared memory, to hand to the AI service. MemoryFile has
 * getFileDescriptor() but hides it from the public SDK, so it is called by reflection.
 */
public class MemoryFileUtils {

    public static FileDescriptor getFileDescriptor(MemoryFile memoryFile) throws IOException {
        try {
            // Any reflection failure, including a missing method or one that throws, is rethrown
            // as an IOException with the cause kept, so callers handle a single checked type.
            Method method = MemoryFile.class.getDeclaredMethod("getFileDescriptor");
            method.setAccessible(true);
            return (FileDescriptor) method.invoke(memoryFile);
        } catch (ReflectiveOperationException e) {
            throw new IOException("MemoryFile.getFileDescriptor not available", e);
        }
    }
}
