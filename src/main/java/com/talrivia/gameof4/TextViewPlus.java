package com.talrivia.gameof4;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import unnamed.Attrs;

/**
 * TextView that applies a font loaded from the app's assets, named by a custom XML attribute.
 */
public class TextViewPlus extends TextView {
	
	/**
	 * Instances built in code keep the default typeface unless setFontFromAsset is called.
	 */
	public TextViewPlus(Context context) {
		super(context);
	}
	
	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFontAttribute(context, attrs);
	}
	
	public TextViewPlus(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadFontAttribute(context, attrs);
	}
	
	private void loadFontAttribute(Context context, AttributeSet attrs) {
		
		/*************************************************************************
		 * attrs is a compiled XML resource
		 * Attrs holds the custom styleable attributes of this view
		 ************************************************************************/
		TypedArray arr = context.obtainStyledAttributes(attrs, Attrs.TextViewPlus);
		
		/************************************************************************
		 * the first styleable attribute holds the font's asset path
		 ***********************************************************************/
		String fontName = arr.getString(0);		
		
		// Any failure to load the named font is caught inside setFontFromAsset and leaves the
		// current typeface in place.
		setFontFromAsset(context, fontName);
	    // The TypedArray is shared and reused by the framework, so it must not be read after this
	    // call.
	    arr.recycle();
	}

	/***************************************************************************
	 * fontName - asset path of the font to apply to this view
	 * **************************************************************************/	
	public boolean setFontFromAsset(Context context, String fontName) {
    	Typeface tf = null;
    	
    	/**********************************************************************************************
    	 * attempt to create a new typeface from the supplied asset path
    	 * *********************************************************************************************/
    	try {
    		tf = Typeface.createFromAsset(context.getAssets(), fontName);
    	} 
    	
    	/**************************************************************
    	 * the font file specified could not be found,
    	 * or was not valid
    	 *************************************************************/
    	catch (Exception e) {
    		Log.e("TextView", "Could not get typeface: "+fontName+"  err:"+e.getMessage());
    		return false;
    	}
    	
    	setTypeface(tf);
    	return true;
	}


}
