/*
 * Fills a route table for the group named defaults. Each entry maps a path string to a RouteMeta
 * that records four things: whether the target is an activity or a fragment, the target class, the
 * same path in lower case, and the group name. Each entry also passes no parameter type map,
 * priority -1 and Integer.MIN_VALUE as the extra value. The root class in this package registers
 * this class under the same group name, defaults, which every entry here carries both in its path
 * and as its group argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.client.defaults.ui.activity.AddBankCardActivity;
import com.client.defaults.ui.activity.AutoCardPayActivity;
import com.client.defaults.ui.activity.BankCardActivity;
import com.client.defaults.ui.activity.CheckInGuideActivity;
import com.client.defaults.ui.activity.ContractViewActivity;
import com.client.defaults.ui.activity.FeedBackActivity;
import com.client.defaults.ui.activity.IndentifyActivity;
import com.client.defaults.ui.activity.LoginActivity;
import com.client.defaults.ui.activity.MainActivity;
import com.client.defaults.ui.activity.MessageActivity;
import com.client.defaults.ui.activity.MessageListActivity;
import com.client.defaults.ui.activity.OwnManagerActivity;
import com.client.defaults.ui.activity.RepairActivity;
import com.client.defaults.ui.activity.RepairCommitActivity;
import com.client.defaults.ui.activity.RepairResultActivity;
import com.client.defaults.ui.activity.RepairTypeSelectActivity;
import com.client.defaults.ui.activity.ResetPwdActivity;
import com.client.defaults.ui.activity.SearchActivity;
import com.client.defaults.ui.activity.SelectCityActivity;
import com.client.defaults.ui.activity.SetPasswordActivity;
import com.client.defaults.ui.activity.SettingActivity;
import com.client.defaults.ui.fragment.MainFragment;
import com.client.defaults.ui.fragment.MineFragment;
import com.client.defaults.ui.fragment.ResourcesFragment;
import com.client.defaults.ui.h5activity.DelegateActivity;
import com.client.defaults.ui.h5activity.LandLordBillActivity;
import com.client.defaults.ui.h5activity.MyBillActivity;
import com.client.defaults.ui.h5activity.MyContractActivity;
import com.client.defaults.ui.h5activity.ProtocolActivity;
import com.client.defaults.ui.h5activity.ReserveManagerActivity;
import com.client.defaults.ui.h5activity.ResourceDetailActivity;
import com.client.defaults.ui.h5activity.WebUrlActivity;

import java.util.Map;

/**
 * Holds no state, so each call to loadInto writes the same 32 entries: 21 activities, 3 fragments
 * and 8 activities under h5activity. Calling it twice on one map leaves that map as a single call
 * would.
 */
public class ARouter$$Group$$defaults implements IRouteGroup {
  /**
   * Writes into the caller's map with put, so a key already present, whether from this group or
   * from another, is replaced by the entry given here. A null map fails with a
   * NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the mixed-case path, while the third build argument is the same path in lower
    // case. A get with /defaults/activity/AddBankCardActivity finds this entry, yet the stored
    // RouteMeta reports /defaults/activity/addbankcardactivity. The key and path only agree when
    // compared without case. Null for parameter types, -1 for priority and Integer.MIN_VALUE for
    // extra are the same three values that every entry in this method passes.
    atlas.put("/defaults/activity/AddBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, AddBankCardActivity.class, "/defaults/activity/addbankcardactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/AutoCardPayActivity", RouteMeta.build(RouteType.ACTIVITY, AutoCardPayActivity.class, "/defaults/activity/autocardpayactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/BankCardActivity", RouteMeta.build(RouteType.ACTIVITY, BankCardActivity.class, "/defaults/activity/bankcardactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/CheckInGuideActivity", RouteMeta.build(RouteType.ACTIVITY, CheckInGuideActivity.class, "/defaults/activity/checkinguideactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/ContractViewActivity", RouteMeta.build(RouteType.ACTIVITY, ContractViewActivity.class, "/defaults/activity/contractviewactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/defaults/activity/feedbackactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/IndentifyActivity", RouteMeta.build(RouteType.ACTIVITY, IndentifyActivity.class, "/defaults/activity/indentifyactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/defaults/activity/loginactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/defaults/activity/mainactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/defaults/activity/messageactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/defaults/activity/messagelistactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/OwnManagerActivity", RouteMeta.build(RouteType.ACTIVITY, OwnManagerActivity.class, "/defaults/activity/ownmanageractivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/RepairActivity", RouteMeta.build(RouteType.ACTIVITY, RepairActivity.class, "/defaults/activity/repairactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/RepairCommitActivity", RouteMeta.build(RouteType.ACTIVITY, RepairCommitActivity.class, "/defaults/activity/repaircommitactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/RepairResultActivity", RouteMeta.build(RouteType.ACTIVITY, RepairResultActivity.class, "/defaults/activity/repairresultactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/RepairTypeSelectActivity", RouteMeta.build(RouteType.ACTIVITY, RepairTypeSelectActivity.class, "/defaults/activity/repairtypeselectactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/ResetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ResetPwdActivity.class, "/defaults/activity/resetpwdactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/defaults/activity/searchactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/SelectCityActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCityActivity.class, "/defaults/activity/selectcityactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/defaults/activity/setpasswordactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/activity/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/defaults/activity/settingactivity", "defaults", null, -1, Integer.MIN_VALUE));
    // These three entries use RouteType.FRAGMENT instead of ACTIVITY, so their metadata marks the
    // target as a fragment class rather than an activity. Their paths sit under
    // /defaults/fragment/.
    atlas.put("/defaults/fragment/MainFragment", RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/defaults/fragment/mainfragment", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/fragment/MineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/defaults/fragment/minefragment", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/fragment/ResourcesFragment", RouteMeta.build(RouteType.FRAGMENT, ResourcesFragment.class, "/defaults/fragment/resourcesfragment", "defaults", null, -1, Integer.MIN_VALUE));
    // From here on the paths use the h5activity segment and the classes come from the h5activity
    // package. The type is still RouteType.ACTIVITY, so these entries carry the same kind of
    // metadata as the activities above.
    atlas.put("/defaults/h5activity/DelegateActivity", RouteMeta.build(RouteType.ACTIVITY, DelegateActivity.class, "/defaults/h5activity/delegateactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/h5activity/LandLordBillActivity", RouteMeta.build(RouteType.ACTIVITY, LandLordBillActivity.class, "/defaults/h5activity/landlordbillactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/h5activity/MyBillActivity", RouteMeta.build(RouteType.ACTIVITY, MyBillActivity.class, "/defaults/h5activity/mybillactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/h5activity/MyContractActivity", RouteMeta.build(RouteType.ACTIVITY, MyContractActivity.class, "/defaults/h5activity/mycontractactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/h5activity/ProtocolActivity", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/defaults/h5activity/protocolactivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/h5activity/ReserveManagerActivity", RouteMeta.build(RouteType.ACTIVITY, ReserveManagerActivity.class, "/defaults/h5activity/reservemanageractivity", "defaults", null, -1, Integer.MIN_VALUE));
    atlas.put("/defaults/h5activity/ResourceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ResourceDetailActivity.class, "/defaults/h5activity/resourcedetailactivity", "defaults", null, -1, Integer.MIN_VALUE));
    // A new route for this group follows the same pattern: a /defaults/... key, the matching
    // lower-case path, and the group string defaults, which equals the name the root in this
    // package registers this class under.
    atlas.put("/defaults/h5activity/WebUrlActivity", RouteMeta.build(RouteType.ACTIVITY, WebUrlActivity.class, "/defaults/h5activity/weburlactivity", "defaults", null, -1, Integer.MIN_VALUE));
  }
}
