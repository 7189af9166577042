/*
 * Activity that on creation only calls the superclass and sets its content view from a raw layout
 * resource id; the other methods are standalone helpers that onCreate does not call. They return
 * the current date, compare clock readings and print one of three messages, wrap a checked
 * exception in an unchecked one, run empty counting loops, or print a fixed greeting.
 */
package com.drasabex.app.news.mrkw.placeholder;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class PlaceholderActivity extends Activity {
	public Date getCurrentDate3() {
		return new Date();
	}

	public Date getCurrentDate1() {
		return new Date();
	}

	public Date getCurrentDate2() {
		return new Date();
	}

	/**
	 * Each branch reads the clock again, so the first test compares a second reading with time1
	 * and the else-if compares a third. A clock that has not advanced during the call prints the
	 * middle message.
	 */
	public void checkTimeFlow() {
		long time1 = System.currentTimeMillis();

		if (System.currentTimeMillis() < time1){
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == time1){
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * Always throws, because the checked Exception is caught at once and rethrown as the cause of
	 * a RuntimeException, so callers need no throws clause.
	 */
	public void throwWrappedFailure() {
		try {
			throw new Exception("Failed");

		} catch (Exception e){

			throw new RuntimeException(e);
		}
	}

	public void idleLoop2() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop1() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop4() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop3() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop6() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop5() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop8() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public void idleLoop7() {
		for (int i = 0; i < 10; i++) {
		}
	}

	public static void printHello2(String[] in) {
		System.out.println("Hello");
	}

	public static void printHello1(String[] in) {
		System.out.println("Hello");
	}

	public static void printHello4(String[] in) {
		System.out.println("Hello");
	}

	public static void printHello3(String[] in) {
		System.out.println("Hello");
	}

	public static void printHello6(String[] in) {
		System.out.println("Hello");
	}

	public static void printHello5(String[] in) {
		System.out.println("Hello");
	}

	public static void printHello7(String[] in) {
		System.out.println("Hello");
	}

	/**
	 * super.onCreate has to run before setContentView for the activity to initialise correctly.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427491);
	}

}
