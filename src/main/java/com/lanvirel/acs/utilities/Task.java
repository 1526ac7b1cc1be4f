package com.lanvirel.acs.utilities;

import android.os.AsyncTask;

/**
 * An async process that tells its TaskListener when it is finished. Subclasses do the work in
 * doInBackground; the listener is called on the UI thread and reads the outcome from getResult.
 */
public abstract class Task<ResultType> extends AsyncTask<Void, Void, ResultType>
{
	private TaskListener<ResultType> listener;
	private ResultType result;

	public Task(TaskListener<ResultType> listener)
	{
		this.listener = listener;
	}

	public ResultType getResult()
	{
		return result;
	}

	@Override
	protected void onPostExecute(ResultType result)
	{
		this.result = result;
		listener.onTaskFinished(this);
	}
}
