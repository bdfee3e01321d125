package com.lorradex.jo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.lorradex.en.BackgroundThread;

public class UiDispatcher implements Handler.Callback {
    public Handler handler;

    public static UiDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    private UiDispatcher() {
        // Both post methods run their Runnables on the main thread's looper.
        Looper mainLooper = Looper.getMainLooper();
        handler = new Handler(mainLooper, this);
    }

    public void post(Runnable r) {
        Message message = Message.obtain();
        message.obj = r;
        handler.sendMessage(message);
    }

    public void postDelayed(Runnable r, long delay) {
        // Handler runs this Runnable itself as the message callback, so handleMessage is skipped.
        handler.postDelayed(r, delay);
    }

    // Runs the Runnable carried by a message sent from post().
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        ((Runnable)msg.obj).run();
        return false;
    }

    /**
     * The instance is created on the first getInstance call, and only once.
     */
    public static class Holder {
        public static final UiDispatcher INSTANCE = new UiDispatcher();
    }
}
