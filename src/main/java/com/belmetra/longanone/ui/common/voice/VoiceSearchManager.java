package com.belmetra.longanone.ui.common.voice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Voice input through the platform's speech recognizer, which calls back on the main thread. It is
 * enabled only when the device offers recognition. Listeners get the recognised texts, best first,
 * whether it is listening, and the voice level while it listens.
 */
public class VoiceSearchManager implements RecognitionListener {
    private final MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
    private SpeechRecognizer recognizer;
    private boolean listening = false;
    private Consumer<List<String>> onResultListener;
    private Consumer<Boolean> onListeningChangedListener;
    private Consumer<Float> onProgressListener;

    public void init(Context context) {
        boolean available = SpeechRecognizer.isRecognitionAvailable(context);
        if (available) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        enabled.setValue(available);
    }

    /** False when the device cannot recognise speech; start and stop then do nothing. */
    public LiveData<Boolean> getEnabledLiveData() {
        return enabled;
    }

    public boolean isListening() {
        return listening;
    }

    public void setOnResultListener(Consumer<List<String>> listener) {
        this.onResultListener = listener;
    }

    public void setOnListeningChangedListener(Consumer<Boolean> listener) {
        this.onListeningChangedListener = listener;
    }

    public void setOnProgressListener(Consumer<Float> listener) {
        this.onProgressListener = listener;
    }

    public void start() {
        if (recognizer == null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
        setListening(true);
    }

    public void stop() {
        if (recognizer == null) {
            return;
        }
        recognizer.stopListening();
        setListening(false);
    }

    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        listening = false;
    }

    private void setListening(boolean listening) {
        this.listening = listening;
        if (onListeningChangedListener != null) {
            onListeningChangedListener.accept(listening);
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (onProgressListener != null) {
            onProgressListener.accept(rmsdB);
        }
    }

    @Override
    public void onResults(Bundle results) {
        setListening(false);
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (onResultListener != null) {
            onResultListener.accept(texts == null ? new ArrayList<>() : texts);
        }
    }

    @Override
    public void onError(int error) {
        setListening(false);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
