/*
 * Holds the list of ButlerItemVo entries carried in one response body, through a plain getter and
 * setter.
 */
package com.selrono.app.xtt.network.response;

import com.selrono.app.xtt.network.model.ButlerItemVo;

import java.util.List;

public class ButlerItemResponse {

	private List<ButlerItemVo> data;

	public List<ButlerItemVo> getData() {
		return data;
	}

	public void setData(List<ButlerItemVo> data) {
		this.data = data;
	}

}
