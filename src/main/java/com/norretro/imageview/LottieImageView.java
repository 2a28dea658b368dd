/*
 * Lottie animation view that swaps the library's failure listener for its own. Errors are reported
 * to StatHelper and, when DebugLog.isDebug() is true, also logged and shown as a toast. The swap
 * happens once in init, during construction, by reflection on LottieAnimationView's
 * failureListener field. setLayerType swallows a NullPointerException from the superclass, and
 * stopAnimation just calls cancelAnimation.
 */
package com.norretro.imageview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.lorbenix.fascinated.stats.StatHelper;
import com.lorbenix.productdatainfo.api.ParamCatalog;
import com.lorbenix.utils.AppContext;
import com.lorbenix.utils.DebugLog;
import com.lorbenix.utils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class LottieImageView extends LottieAnimationView {

	protected LottieListener<Throwable> failureListener=new LottieListener<Throwable>() {
		@Override
		public void onResult(Throwable throwable) {
			// Null throwables are ignored, and the message is sent to stats together with
			// ParamCatalog.getParam(1).
			if(throwable!=null){
				StatHelper.onEventWithRefer("android", "lottiefail", throwable.getMessage(), ParamCatalog.getParam(1));
				if(DebugLog.isDebug()){
					DebugLog.log("LottieImageView", throwable.toString());
					ToastUtils.showShort(AppContext.getContext(), throwable.toString());
				}
			}
		}
	};

	public LottieImageView( Context context ) {
		this(context, null);
	}

	public LottieImageView( Context context, AttributeSet attrs ) {
		this(context, attrs, 0);
	}

	public LottieImageView( Context context, AttributeSet attrs, int defStyleAttr ) {
		super(context, attrs, defStyleAttr);
		init();
	}

	protected void init(){
		installFailureListener();
	}

	// 通过反射去掉父类字段failureListener的final修饰并替换为自定义的失败监听
	private void installFailureListener(){
	    try{
            // Replaces the value of field failureListener in LottieAnimationView with failureListener. Android
            // keeps modifiers in accessFlags, and plain Java keeps them in modifiers, so both are
            // tried.
            Field field =LottieAnimationView.class.getDeclaredField("failureListener");
            Field modifierField;
            try {
                modifierField = Field.class.getDeclaredField("accessFlags");
            } catch (NoSuchFieldException e) {
                modifierField = Field.class.getDeclaredField("modifiers");
            }
            modifierField.setAccessible(true);
            // Clears the FINAL bit so that field.set below can write the field.
            modifierField.setInt(field,field.getModifiers()&~Modifier.FINAL);

            if (!field.isAccessible()) {
                // The field needs access turned on before it can be set.
                field.setAccessible(true);
            }
            field.set(this, failureListener);
        } catch (Exception e) {
            // Any failure, such as a missing field, is only printed, which leaves the library's
            // own listener in place.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

	public void stopAnimation() { cancelAnimation(); }

	@Override
	public void setLayerType(int layerType, Paint paint) {
        // A NullPointerException from the superclass is printed and not rethrown.
        try {
            super.setLayerType(layerType, paint);
        } catch(NullPointerException e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
	}
}
