package com.weldanor.utils.db.embeded;

/**
 * Holder of the callback used to hand a picked item back to its listener.
 */
public class UpdateService {

    public interface Callback<T> {
        void callback(T t);
    }
}
