/*
 * Connects WorkView's bound fields and click handler to the views of its layout. The two-argument
 * constructor looks up rl_location, tv_jump and tv_next under source, and fails with the quoted
 * field description if one is missing or has the wrong type. It sends clicks on both buttons to
 * onClick through a debouncing listener. unbind clears the fields and detaches the listeners, and
 * it may be called only once.
 */
package com.selrono.app.xtt.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrono.app.xtt.R;

public class WorkView_ViewBinding implements Unbinder
{
	private WorkView target;
	/**
	 * The button views are kept here so that unbind can remove their listeners after the target's
	 * fields are cleared.
	 */
	private View tvJumpView;
	private View tvNextView;

	@UiThread
	public WorkView_ViewBinding(WorkView target)
	{
		// The view serves as its own search root, since WorkView inflates its layout into itself.
		this(target, target);
	}

	@UiThread
	public WorkView_ViewBinding(final WorkView target, View source)
	{
		this.target = target;

		target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
		target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
		tvJumpView = view;
		// The debouncing listener ignores further clicks until the main thread has handled the
		// first, so a double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
		target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
		tvNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clickedView)
			{
				target.onClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind()
	{
		WorkView target = this.target;
		// A null target marks the bindings as already cleared, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rl_location = null;
		target.tv_jump = null;
		target.tv_next = null;

		tvJumpView.setOnClickListener(null);
		tvJumpView = null;
		tvNextView.setOnClickListener(null);
		tvNextView = null;
	}
}
