/*
 * A home-screen widget that shows earbud connection state and battery levels from a shared
 * repository. On each update it builds remote views from the battery widget layout for every
 * widget ID. A tap on the root opens the welcome screen. The code then sets the visibility of the
 * sections and rows, writes the percentage texts and pushes the result to the widget manager.
 */
package com.ixnevo.earbuds.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.ixnevo.earbuds.R;

import dhf.lib.base.base.Injection;
import dhf.lib.base.base.MyRepository;
import dhf.lib.base.bean.DeviceBatteryInfo;
import dhf.lib.base.utils.KLog;
import dhf.lib.common.activity.WelcomeActivity;

public class DeviceBatteryWidgetProvider extends AppWidgetProvider {

    /**
     * The update reads the holders with getValue and this class registers no observer, so a change
     * shows only on the next update.
     */
    MyRepository model = Injection.provideMyRepository();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base implementation sends update, delete, enable and options broadcasts to the
        // matching callbacks below.
        super.onReceive(context, intent);
        intent.getAction();
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            // A fresh RemoteViews for each widget carries only the actions set in this pass.
            final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.desk_widget_battery_4_2);

            //设置点击中间打开的应用
            views.setOnClickPendingIntent(R.id.layout_widget_battery, getPendingIntent(context));

            //耳机连接状态
            if (model.connectEarbudsChip != null && model.connectEarbudsChip.getValue() != null) {
                // A chip value of -1 means not connected: the unconnected section shows and the
                // connected one hides. Any other value does the reverse, and a null holder or
                // value sets neither.
                views.setViewVisibility(R.id.ll_widget_battery_connected, model.connectEarbudsChip.getValue() == -1 ? View.GONE : View.VISIBLE);//是否是已连接
                views.setViewVisibility(R.id.ll_widget_battery_unconnected, model.connectEarbudsChip.getValue() == -1 ? View.VISIBLE : View.GONE);//是否是已连接
            }

            //设置耳机电量到view
            if (model.connectEarbudsBatteryInfo != null && model.connectEarbudsBatteryInfo.getValue() != null) {
                DeviceBatteryInfo deviceBatteryInfo = model.connectEarbudsBatteryInfo.getValue();
                // Type 1 shows only the headset row, and types 2 and 3 show the left and right
                // rows. Any other type hides all four rows.
                views.setViewVisibility(R.id.ll_battery_headset, deviceBatteryInfo.getType() == 1 ? View.VISIBLE : View.GONE);//判断是否显示头戴式耳机电量
                views.setViewVisibility(R.id.ll_battery_left, deviceBatteryInfo.getType() == 2 || deviceBatteryInfo.getType() == 3 ? View.VISIBLE : View.GONE);//判断左边耳机电量显示
                views.setViewVisibility(R.id.ll_battery_right, deviceBatteryInfo.getType() == 2 || deviceBatteryInfo.getType() == 3 ? View.VISIBLE : View.GONE);//判断右边耳机电量显示
                views.setViewVisibility(R.id.ll_battery_box, deviceBatteryInfo.getType() == 3 ? View.VISIBLE : View.GONE);//判断充电盒电量显示
                // This later call decides the box row, so a type 3 device with box battery 0 keeps
                // it hidden while box battery 40 shows it.
                views.setViewVisibility(R.id.ll_battery_box, deviceBatteryInfo.getType() == 3 && deviceBatteryInfo.getBoxBattery() > 0 ? View.VISIBLE : View.GONE);//判断充电盒有电量才显示

                // All four texts are written whatever their visibility, e.g. a left battery of 85
                // becomes "85%".
                views.setTextViewText(R.id.tv_battery_left_value, deviceBatteryInfo.getLeftBattery() + "%");//设置左耳电量
                views.setTextViewText(R.id.tv_battery_right_value, deviceBatteryInfo.getRightBattery() + "%");//设置右耳电量
                views.setTextViewText(R.id.tv_battery_box_value, deviceBatteryInfo.getBoxBattery() + "%");//设置充电盒电量
                views.setTextViewText(R.id.tv_battery_headset_value, deviceBatteryInfo.getHeadsetBattery() + "%");//设置头戴式耳机电量
            }

            //更新到桌面控件
            appWidgetManager.updateAppWidget(appWidgetId, views);

            KLog.d("AppWidgetProvider ");
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }


    private PendingIntent getPendingIntent(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);

        int pendingIntentFlag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
        } else {
            pendingIntentFlag = 0;
        }
        // Request code 0 with an identical intent makes every widget share one PendingIntent; API
        // 31 and above get FLAG_IMMUTABLE, while older releases use no flags.
        return PendingIntent.getActivity(context, 0, intent, pendingIntentFlag);
    }

}
