package com.melnovex.flcpzx.app;

/**
 * Callbacks for the delete and edit buttons of the row at position.
 */
public interface DrugProInterface {
	/**
	 * 删除按钮
	 * @param position
	 */
	public void onResultDeleteClick(int position);

	/**
	 * 修改按钮
	 * @param position
	 */
	public void onResultEditClick(int position);
}
