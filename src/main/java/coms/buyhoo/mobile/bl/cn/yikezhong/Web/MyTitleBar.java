/*
 * Builds a custom window title bar for an activity and wires its views. The constructor takes the
 * place of the activity's setContentView call, since it requests the custom-title feature, sets
 * the content layout and installs the title layout in that order, then looks up each title view.
 * Later setters change text and listeners, or swap the plain title for a two-option radio group
 * and the right text for an image button.
 */
package coms.buyhoo.mobile.bl.cn.yikezhong.Web;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import coms.buyhoo.mobile.bl.cn.yikezhong.R;

/**
 * 自定义titlebar
 *
 */
public class MyTitleBar {

	private TextView left_titlebar;

	private TextView title_titlebar;

	private TextView right_titlebar;

	private ImageView right_image;
	public ImageView right_image_2;
	private RadioGroup title_radio_group;

	private RadioButton title_radio_left;

	private RadioButton title_radio_right;


	private OnTitleRadioCheckedListener mOnTitleRadioCheckedListener;

	public MyTitleBar(final Activity activity, int layoutID) {

		// Window features must be requested before content is set, or Android throws, so the
		// activity must not have set content before this constructor.
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		activity.setContentView(layoutID);

		// The title layout is installed only after the content view exists.
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.activity_title_bar);

		left_titlebar = (TextView) activity.findViewById(R.id.left_titlebar);
		// Default left action closes the activity; setLeftOnClickListener replaces it.
		left_titlebar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		title_titlebar = (TextView) activity.findViewById(R.id.title_titlebar);
		right_titlebar = (TextView) activity.findViewById(R.id.right_titlebar);
		right_image = (ImageView) activity.findViewById(R.id.right_image);
		right_image_2 = (ImageView) activity.findViewById(R.id.right_image_2);
		title_radio_group = (RadioGroup) activity
				.findViewById(R.id.title_radio_group);

		title_radio_left = (RadioButton) activity
				.findViewById(R.id.title_radio_left);
		title_radio_right = (RadioButton) activity
				.findViewById(R.id.title_radio_right);

	}

	public void setTitle(String title) {
		title_titlebar.setText(title);
	}

	/**
	 * Hides the text title and shows the radio group; listener must be non-null, since it is
	 * called on each check change without a null test.
	 */
	public void setUseTitleRadio(String left, String right,
			final OnTitleRadioCheckedListener listener) {

		title_titlebar.setVisibility(View.GONE);
		title_radio_group.setVisibility(View.VISIBLE);
		title_radio_left.setText(left);
		title_radio_right.setText(right);
		title_radio_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						if (checkedId == R.id.title_radio_left) {
							listener.leftChecked();
						}

						if (checkedId == R.id.title_radio_right) {
							listener.rightChecked();
						}
					}
				});
	}


	public void setLeftText(String text) {
		left_titlebar.setText(text);
	}

	public void setRightText(String text) {
		right_titlebar.setText(text);
	}

	public void setLeftOnClickListener(View.OnClickListener listener) {
		left_titlebar.setOnClickListener(listener);
	}

	public void setRightOnClickListener(View.OnClickListener listener) {
		right_titlebar.setOnClickListener(listener);
	}

	/**
	 * Replaces the right text with an image; the text stays hidden after this call.
	 */
	public void setUseRightImage(int resId, View.OnClickListener listener) {
		right_titlebar.setVisibility(View.GONE);
		right_image.setImageResource(resId);
		right_image.setVisibility(View.VISIBLE);
		right_image.setOnClickListener(listener);
	}
	/**
	 * Second image slot; it also hides the right text, so both images can show together.
	 */
	public void setUseRightImage_2(int resId, View.OnClickListener listener) {
		right_titlebar.setVisibility(View.GONE);
		right_image_2.setImageResource(resId);
		right_image_2.setVisibility(View.VISIBLE);
		right_image_2.setOnClickListener(listener);
	}

	public ImageView getRight_image() {
		return right_image;
	}


	public RadioButton getTitle_radio_left() {
		return title_radio_left;
	}

	public RadioButton getTitle_radio_right() {
		return title_radio_right;
	}

	/**
	 * Callbacks for the title radio group, one per option.
	 */
	public interface OnTitleRadioCheckedListener {
		public void leftChecked();

		public void rightChecked();
	}

}
