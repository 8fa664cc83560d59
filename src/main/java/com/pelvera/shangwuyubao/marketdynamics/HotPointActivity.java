/*
 * Shows the string from the launching intent's "NodeId" extra as the text of a single TextView,
 * and loads or handles nothing else.
 */
package com.pelvera.shangwuyubao.marketdynamics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;

public class HotPointActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotpoint);
		
		Intent intent = getIntent();
		String nodeid = intent.getStringExtra("NodeId");
		TextView view = (TextView) findViewById(R.id.textView1);
		view.setText(nodeid);
	}

}
