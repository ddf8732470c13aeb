package com.selrono.app.xtt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.selrono.app.baselibrary.utils.Logutil;
import com.selrono.app.xtt.mvp.heart.HeartPresenter;
import com.selrono.app.xtt.mvp.heart.HeartViews;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketService extends Service {
	private HeartBinder binder;

	public SocketService() {
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Each bind creates a fresh binder with its own handler, retry count, presenter and
		// executor.
		binder = new HeartBinder();
		return binder;
	}

	public class HeartBinder extends Binder implements HeartViews {

		/**
		 * Six seconds (6 * 1000 = 6000 ms), used both between heartbeats and between reconnect
		 * attempts.
		 */
		private int heartIntervalMs = 6*1000;
		/**
		 * A Handler made without a Looper uses the looper of the thread building the binder, so
		 * heartbeatTask runs on that thread.
		 */
		private Handler handler = new Handler();

		private int retryCount = 0;

		private HeartPresenter heartPresenter;
		private ExecutorService executor;
		/**
		 * Set by disconnect. A heartbeat already in flight then does not schedule the next one.
		 */
		private volatile boolean stopped;

		private Runnable connectTask = new Runnable() {
			@Override
			public void run() {
				try {
					handler.post(heartbeatTask);
					retryCount = 1;
				} catch (Exception e) {
					retryCount++;
					e.printStackTrace();
					Logutil.printD("Socket连接建立失败,正在尝试第"+retryCount+"次重连");
					// A failed attempt waits heartIntervalMs, then runs connectTask again on the
					// executor.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							executor.execute(connectTask);
						}
					}, heartIntervalMs);
				}
			}
		};

		private Runnable heartbeatTask=new Runnable() {
			@Override
			public void run() {
				sendHeartbeat();
			}
		};

		private Runnable disconnectTask = new Runnable() {
			@Override
			public void run() {
				stopHeartbeat();
			}
		};

		/**
		 * 建立连接
		 */
		public void connect(){
			// Each connect replaces the presenter whose callbacks drive the heartbeat loop.
			stopped = false;
			heartPresenter= new HeartPresenter(this);
			if(executor==null){
				executor = Executors.newCachedThreadPool();
			}
			executor.execute(connectTask);
		}

		/**
		 * 主动断开
		 */
		public void disconnect(){
			stopped = true;
			stopHeartbeat();
		}

		@Override
		public void onBegin() {

		}

		/**
		 * Success and failure both schedule the next heartbeat, so the loop continues until
		 * disconnect.
		 */
		@Override
		public void onSuccess() {
			if (!stopped) handler.postDelayed(heartbeatTask, heartIntervalMs);
		}

		@Override
		public void onFail() {
			if (!stopped) handler.postDelayed(heartbeatTask, heartIntervalMs);
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onMessageShow(String message) {

		}

		/**
		 * 开启心跳循环
		 */
		private void sendHeartbeat() {
			// The send runs on the executor, not the handler thread. heartPresenter and executor
			// must already be set by connect().
			executor.execute(new Runnable() {
				@Override
				public void run() {
					heartPresenter.sendHeart();
				}
			});
		}

		/**
		 * 停止心跳循环
		 */
		private void stopHeartbeat(){
			try {
				Logutil.printD("正在执行断连: disConnect");
				// Drops a heartbeat still waiting in the handler queue at once, so a connect right
				// after keeps its first heartbeat; one in flight sees stopped and does not re-arm.
				handler.removeCallbacks(heartbeatTask);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
