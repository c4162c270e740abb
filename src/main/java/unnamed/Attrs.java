package unnamed;

import com.talrivia.gameof4.R;

/**
 * The custom view attributes declared in res/values/attrs.xml.
 */
public class Attrs {
	/** TextViewPlus's one attribute: the asset path of its font. */
	public static final int[] TextViewPlus = R.styleable.TextViewPlus;
}
