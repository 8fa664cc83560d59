/*
 * Side menu whose header and list depend on login state read from CacheUtils. h reads the cached
 * flags and names, sets the header text and installs a fresh MenuAdapter. The adapter's
 * constructor picks one of three parallel title/icon array pairs: guest, account login or
 * third-party login. MenuItemClickListener maps list positions back to actions, so its switch must
 * agree with the order of all three title arrays. Logging out clears the cached account data and
 * calls h again, which rebuilds the list for a guest.
 */
package com.pelvera.shangwuyubao;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyubao.base.BaseFragment;
import com.pelvera.shangwuyubao.setting.SettingActivity;
import com.pelvera.shangwuyubao.user.FeedBackActivity;
import com.pelvera.shangwuyubao.user.FindPasswordActivity;
import com.pelvera.shangwuyubao.user.MyStoreActivity;
import com.pelvera.shangwuyubao.utils.CacheUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * getView reads each titles array and its icons array by the same position, so the two must
	 * keep equal length and matching order.
	 */
	String[] guestTitles = new String[] { "收藏", "设置", "编读往来" };
	int[] guestIcons = new int[] { R.drawable.leftmenu_store,
			R.drawable.leftmenu_set, R.drawable.leftmenu_feedback };

	String[] userTitles = new String[] { "收藏", "设置", "修改密码", "编读往来", "退出登录" };
	int[] userIcons = new int[] { R.drawable.leftmenu_store,
			R.drawable.leftmenu_set, R.drawable.leftmenu_password,
			R.drawable.leftmenu_feedback, R.drawable.leftmenu_exit };

	String[] thirdPartyTitles = new String[] { "收藏", "设置", "编读往来", "退出登录" };
	int[] thirdPartyIcons = new int[] { R.drawable.leftmenu_store,
			R.drawable.leftmenu_set, R.drawable.leftmenu_feedback,
			R.drawable.leftmenu_exit, };

	private BitmapUtils bitmapUtils;
	Boolean isLogin;
	private Boolean isThirdLogin;
	private String username;
	private String nickname;

	/**
	 * Set by the MenuAdapter constructor and read by getCount and getView; they change only when a
	 * new adapter is built.
	 */
	private String[] currentTitles;
	private int[] currentIcons;

	@ViewInject(R.id.ll_left_user)
	private LinearLayout userLayout;
	@ViewInject(R.id.tv_leftmenu_username)
	TextView usernameText;
	@ViewInject(R.id.lv_leftmenu_list)
	ListView menuList;

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
		Log.e("TAG", "fragment onActivityCreated");
	}

	@Override
	public void h() {
		super.I();
		isLogin = CacheUtils.getBoolean(activity, "islogin", false);
		isThirdLogin = CacheUtils.getBoolean(activity, "isthirdlogin", false);
		username = CacheUtils.getString(activity, "username", "");
		nickname = CacheUtils.getString(activity, "nickname", "");
		// Third-party logins show the nickname and others the username; when logged out, the
		// header shows 登录 whatever is cached.
		String userInfo = isThirdLogin ? nickname : username;
		usernameText.setText(isLogin ? userInfo : "登录");
		userLayout.setOnClickListener(this);

		// A new adapter on each call is what makes the list follow a change of login state, since
		// the arrays are chosen only in its constructor.
		adapter = new MenuAdapter();
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(new MenuItemClickListener());
	}

	@Override
	protected View createContentView() {
		View contentView = View
				.inflate(activity, R.layout.fragment_leftmenu, null);

		ViewUtils.inject(this, contentView);
		return contentView;
	}

	MenuAdapter adapter;

	class MenuAdapter extends BaseAdapter {
		public MenuAdapter() {
			// isThirdLogin matters only when logged in; a logged-out state always gives the three
			// guest items.
			if (isLogin) {
				if (isThirdLogin) {
					currentTitles = thirdPartyTitles;
					currentIcons = thirdPartyIcons;
				} else {
					currentTitles = userTitles;
					currentIcons = userIcons;
				}
			} else {
				currentTitles = guestTitles;
				currentIcons = guestIcons;
			}
		}

		@Override
		public int getCount() {
			return currentTitles.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuItemHolder holder;
			// Rows are recycled: the holder is built once per inflated row and kept as the view
			// tag, so later calls skip findViewById.
			if (convertView == null) {
				convertView = View.inflate(activity,
						R.layout.item_leftmenu_list, null);

				holder = new MenuItemHolder();
				holder.titleText = (TextView) convertView
						.findViewById(R.id.tv_item_leftmenu);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.iv_item_leftmenu);
				holder.itemLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_item_leftmenu);
				holder.dividerView = convertView
						.findViewById(R.id.view_item_leftmenu);

				convertView.setTag(holder);
			} else {
				holder = (MenuItemHolder) convertView.getTag();
			}
			// The divider is hidden only on the last row, e.g. position 4 of the five account
			// items or position 2 of the three guest items.
			if (position == currentTitles.length - 1) {
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			holder.titleText.setText(currentTitles[position]);
			holder.iconView.setBackgroundResource(currentIcons[position]);
			return convertView;
		}

		class MenuItemHolder {
			TextView titleText;
			ImageView iconView;
			LinearLayout itemLayout;
			View dividerView;
		}

	}

	class MenuItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions mean different items in each list, though 0 and 1 are the same everywhere.
			// At 2 the account list has 修改密码, which opens FindPasswordActivity with the username,
			// while the other lists have 编读往来. At 3 the third-party list has 退出登录 and the account
			// list has 编读往来; guests have no position 3. Only the account list reaches 4, its
			// logout.
			switch (position) {
			case 0:
				if (isLogin) {
					a(new Intent(activity, MyStoreActivity.class));
				} else {
					a(new Intent(activity, LoginActivity.class));
				}
				break;
			case 1:
				a(new Intent(activity, SettingActivity.class));
				break;
			case 2:
				if (isLogin && !isThirdLogin) {
					Intent toFindPasswordActivity = new Intent(activity,
							FindPasswordActivity.class);
					toFindPasswordActivity.putExtra("username", username);
					a(toFindPasswordActivity);
				} else {
					a(new Intent(activity, FeedBackActivity.class));
				}
				break;
			case 3:
				if (isLogin && isThirdLogin) {
					showLogoutDialog(view);
				} else {
					a(new Intent(activity, FeedBackActivity.class));
				}
				break;
			case 4:
				if (isLogin && !isThirdLogin) {
					showLogoutDialog(view);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Confirming resets the cached login flags and names and writes "00000" as the userid. It then
	 * calls h, so the header and list switch to the guest layout. Cancelling changes nothing.
	 */
	public void showLogoutDialog(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_menu_help).setTitle("退出当前账号")
				.setMessage("确定退出？").setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						CacheUtils.putBoolean(activity, "islogin", false);
						CacheUtils.putBoolean(activity, "isthirdlogin", false);
						CacheUtils.putString(activity, "password", "");
						CacheUtils.putString(activity, "userid", "00000");
						CacheUtils.putString(activity, "username", "");
						CacheUtils.putString(activity, "nickname", "");
						usernameText.setText("登录");
						h();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_left_user:
			// Tapping the header opens LoginActivity only while logged out, passing the extra MAIN
			// with value main.
			if (!isLogin) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("MAIN", "main");
				a(intent);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void a(int arg0, int arg1, Intent arg2) {
		super.a(arg0, arg1, arg2);
		// The hosting activity is finished only when both of the first two arguments equal 2;
		// other values leave it open.
		if (arg0 == 2 && arg1 == 2) {
			activity.finish();
		}
	}
}
