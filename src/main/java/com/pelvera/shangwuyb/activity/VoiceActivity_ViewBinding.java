/*
 * Binds VoiceActivity's view fields to views found under a given root, and clears them again. The
 * constructor looks up each id and assigns it to the matching field, failing with the quoted field
 * name when a view is missing or has the wrong type. unbind sets every field to null and then
 * drops the target, so calling it twice throws.
 */
package com.pelvera.shangwuyb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.view.TitleBar;

public class VoiceActivity_ViewBinding<T extends VoiceActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public VoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // bgView and changeWifi are declared as plain View, so they are fetched without a type
        // check.
        target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
        target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", TextView.class);
        target.voiceWomen = Utils.findRequiredViewAsType(source, R.id.voice_women, "field 'voiceWomen'", TextView.class);
        target.voiceMen = Utils.findRequiredViewAsType(source, R.id.voice_men, "field 'voiceMen'", TextView.class);
        target.read = Utils.findRequiredViewAsType(source, R.id.read, "field 'read'", TextView.class);
        target.x15 = Utils.findRequiredViewAsType(source, R.id.x15, "field 'x15'", TextView.class);
        target.x12 = Utils.findRequiredViewAsType(source, R.id.x12, "field 'x12'", TextView.class);
        target.x10 = Utils.findRequiredViewAsType(source, R.id.x10, "field 'x10'", TextView.class);
        target.x07 = Utils.findRequiredViewAsType(source, R.id.x07, "field 'x07'", TextView.class);
        target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", TextView.class);
        target.changeWifi = Utils.findRequiredView(source, R.id.change_wifi, "field 'changeWifi'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's fields releases the view tree from it while the activity object
        // itself may still be referenced.
        target.titleBar = null;
        target.bgView = null;
        target.voice = null;
        target.voiceWomen = null;
        target.voiceMen = null;
        target.read = null;
        target.x15 = null;
        target.x12 = null;
        target.x10 = null;
        target.x07 = null;
        target.wifi = null;
        target.changeWifi = null;

        this.target = null;
    }
}
