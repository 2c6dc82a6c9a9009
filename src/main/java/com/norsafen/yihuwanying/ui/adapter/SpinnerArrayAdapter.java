/*
 * Spinner adapter over a string array. It draws both the closed spinner's text and each drop-down
 * row in the app's brown color at size 20, using the platform's built-in spinner layouts. Both
 * getView and getDropDownView reuse convertView when one is passed and take each row's text from
 * the array given to the constructor, by position.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;

public class SpinnerArrayAdapter extends ArrayAdapter<String> {
    private Context mContext;
    private String[] mStringArray;

    public SpinnerArrayAdapter(Context context, String[] array) {
        super(context, android.R.layout.simple_spinner_item, array);
        mContext = context;
        mStringArray = array;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the spinner attaches it itself.
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item,
                    parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);
        // The position indexes the constructor's array directly, so the array must hold at least
        // as many entries as the spinner shows.
        textView.setText(mStringArray[position]);
        //修改弹出列表字体颜色、大小
        textView.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
        // setTextSize with a bare float is in scaled pixels, so 20 follows the user's font scale.
        textView.setTextSize(20.0f);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate the view
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);
        textView.setText(mStringArray[position]);
        //修改显示内容字体颜色、大小
        textView.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
        // Styled the same as the drop-down rows, so the closed spinner matches its list.
        textView.setTextSize(20.0f);
        return convertView;
    }
}
