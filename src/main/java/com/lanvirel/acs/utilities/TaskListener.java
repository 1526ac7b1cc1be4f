package com.lanvirel.acs.utilities;

/**
 * Callback used to notify a component when the async process is finished
 */
public interface TaskListener<ResultType>
{
	/**
	 * Called when the Task is finished.
	 */
	public void onTaskFinished(Task<ResultType> task);
}
