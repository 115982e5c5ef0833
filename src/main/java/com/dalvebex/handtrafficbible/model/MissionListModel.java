/*
 * Holder for a task-list response: a result code and message, one weekly ranking task, and lists
 * of TaskInfo and TaskInfoList.
 */
package com.dalvebex.handtrafficbible.model;

import java.util.ArrayList;

public class MissionListModel {

	private int code;
	private String messae;
	private TaskInfo WeeksRankingTask;
	/**
	 * Both lists stay null until their setters run, and the getters return the stored list itself,
	 * so callers must check for null.
	 */
	private ArrayList<TaskInfo> taskInfo;
	private ArrayList<TaskInfoList> taskInfoList;
	
	/**
	 * Leaves every field at its default: code is 0 and everything else is null.
	 */
	public MissionListModel(){
		
	}

	public int getCode() {
		return code;
	}

	public String getMessae() {
		return messae;
	}

	public ArrayList<TaskInfo> getTaskInfo() {
		return taskInfo;
	}
	
	public ArrayList<TaskInfoList> getTaskInfoList() {
		return taskInfoList;
	}

	public TaskInfo getWeeksRankingTask() {
		return WeeksRankingTask;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessae(String messae) {
		this.messae = messae;
	}

	public void setTaskInfo(ArrayList<TaskInfo> taskInfo) {
		this.taskInfo = taskInfo;
	}
	
	public void setTaskInfoList(ArrayList<TaskInfoList> taskInfoList) {
		this.taskInfoList = taskInfoList;
	}

	public void setWeeksRankingTask(TaskInfo task) {
		this.WeeksRankingTask = task;
	}

}
