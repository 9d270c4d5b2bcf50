/*
 * Turns each received broadcast into a status-bar notification. It reads the title, content,
 * ticker text and the vibration and light switches from the intent's extras, and fills a custom
 * RemoteViews layout with them. Tapping the notification opens this app's launcher activity and
 * dismisses it. It is always posted with id 0, so each new broadcast replaces the notification
 * shown before.
 */
package com.fenrotra.alarmnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import com.apicloud.A6976694966160.R;

public class MyReceiverSetNotification extends BroadcastReceiver {

    @Override
    public void onReceive(Context myContext, Intent intent) {
        // step1 :准备好Notification需要的数据
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String tickerText = intent.getStringExtra("tickerText");
        // Missing boolean extras default to false, so vibration and the light stay off unless the
        // sender asks for them; missing string extras come back null and are passed on as they
        // are.
        boolean isViberate = intent.getBooleanExtra("isViberate", false);
        boolean isLed = intent.getBooleanExtra("isLed", false);

        // step2 :实例化一个对象Notification
        Notification notification = new Notification();

        // step3 :设置属性值
        notification.icon = R.drawable.mo_alipay_dialog_bg_click;
        notification.tickerText = tickerText;
        notification.when = System.currentTimeMillis();

        // step4 :设置LayoutView
        RemoteViews contentView = new RemoteViews(myContext.getPackageName(), R.layout.mo_alipay);
        // The layout's icon view shows the same drawable as the status-bar icon.
        contentView.setImageViewResource(R.id.icon, R.drawable.mo_alipay_dialog_bg_click);

        contentView.setTextViewText(R.id.title, title);
        contentView.setTextViewText(R.id.content, content);
        notification.contentView = contentView;

        //设置Intent，点击该notification时启动应用入口
        Intent intentSample = new Intent(Intent.ACTION_MAIN);
        intentSample.addCategory(Intent.CATEGORY_LAUNCHER);
        intentSample.setPackage(myContext.getPackageName());
        intentSample.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // With request code 0 and no flags, every broadcast resolves to the same PendingIntent for
        // this launcher intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(myContext, 0, intentSample, 0);
        notification.contentIntent = pendingIntent;

        //添加点击Notification后会自动消失的属性
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        //调用系统自带声音
        notification.defaults |= Notification.DEFAULT_SOUND;

        //添加振动提示
        if (isViberate) {
            // The first value is the delay before vibrating and the second is how long it
            // vibrates, so the phone waits 500 ms and then vibrates once for 500 ms.
            long[] v = {500, 500};
            notification.vibrate = v;
        }

        //添加呼吸灯提示
        if (isLed) {
            notification.ledARGB = Color.BLUE;

            //灯开启(亮)的时间，这里表示亮1s
            notification.ledOnMS = 1000;

            //之前没进行一系列设置(此处指上面注释的灯设置)前灯都是处于灭的状态，进行设置后，灯的状态是亮的
            //所以需要设置灯亮的毫秒以及灯灭的毫秒，该属性就是灯灭的时间，这里标识500ms
            notification.ledOffMS = 500;

            //设置该属性，表明提示灯开始生效，类似一个开关
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        }
        // step5 :得到通知管理器
        NotificationManager nm = (NotificationManager) myContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // step6 :发notification
        nm.notify(0, notification);

    }
}
