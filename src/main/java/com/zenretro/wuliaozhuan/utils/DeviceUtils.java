/*
 * Static helpers that read telephony, build and package data, probe the file system for emulator
 * traces, and test for root by running su. The detection checks return 1 or 0 as int rather than
 * boolean, and isRooted returns a boolean. Nearly every method catches its own exceptions and
 * falls back to 0, "" or false, so callers never see a throw. getUserAppsInfo instead returns
 * whatever it had built before the failure. No state is shared between methods, so they can be
 * called in any order.
 */
package com.zenretro.wuliaozhuan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

@SuppressLint({ "DefaultLocale", "NewApi" })
public class DeviceUtils {

	/**
	 * Check if the device has SIM card
	 */
	public static int hasSimCard(Context context) {
		// Stays 0 for every SIM state other than READY, such as absent or locked, and also when
		// the service lookup or getSimState throws.
		int status = 0;
		try {
			TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int state = telMgr.getSimState();
			if (state == TelephonyManager.SIM_STATE_READY) {
				status = 1;
			}
		} catch (Exception e) {
		}
		return status;
	}

	/**
	 * Check if the pipes that QEMU uses exist
	 */
	public static int checkQemuPipes() {
		try {
			String[] pipes = {
					"/dev/socket/qemud",
					"/dev/qemu_pipe"
			};
			// Returns 1 as soon as the first listed path exists; 0 only after all of them are
			// missing.
			for (int i = 0; i < pipes.length; i++) {
				File qemu_socket = new File(pipes[i]);
				if (qemu_socket.exists()) {
					return 1;
				}
			}
			return 0;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Check if the Goldfish driver is loaded
	 */
	public static int checkGoldfishDriver() {
		try {
			String[] qemuDrivers = { "goldfish" };
			File driverFile = new File("/proc/tty/drivers");
			if (driverFile.exists() && driverFile.canRead()) {
				// A /proc file reports a length of 0, so the buffer has a fixed size and is filled by a
				// single read(); if opening or reading fails, it stays zeroed and nothing matches.
				byte[] data = new byte[1024];
				try {
					InputStream inStream = new FileInputStream(driverFile);
					inStream.read(data);
					inStream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Decodes with the platform default charset. Unfilled buffer bytes become NUL
				// characters, which indexOf ignores because no driver name contains them.
				String driverData = new String(data);
				// Any single driver name found anywhere in the text is enough to report 1.
				for (String qemuDriver : qemuDrivers) {
					if (driverData.indexOf(qemuDriver) != -1) {
						return 1;
					}
				}
			}
		} catch (Exception e) {
            return 0;
		}
		return 0;
	}

	/**
	 * Check if QEMU env files exist
	 */
	public static int checkQemuFiles() {
		try {
			String[] qemuFiles = {
					"/system/lib/libc_malloc_debug_qemu.so",
					"/sys/qemu_trace",
					"/system/bin/qemu-props"
			};
			// Same early-return pattern as checkQemuPipes: one existing path is enough for 1.
			for (int i = 0; i < qemuFiles.length; i++) {
				File qemu_file = new File(qemuFiles[i]);
				if (qemu_file.exists()) {
					return 1;
				}
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}

	/**
	 * 获取唯一识别号
	 * @return imei号||手机型号||手机品牌
	 */
	public static String getDeviceSignature(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			String phoneModel = Build.MODEL;
			String phoneBrand = Build.BRAND;
			// String concatenation turns a null id into the text "null", e.g.
			// "null||sdk||generic", so the result is never null.
			return imei + "||" + phoneModel + "||" + phoneBrand;
		} catch (Exception e) {
			// Covers failures such as the SecurityException getDeviceId throws when the
			// phone-state permission is missing.
			return "";
		}
	}

	public static String getPhoneInfo(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE);
			// Fields are appended one after another with only their labels between them, and a
			// null value appears as "null".
			String phoneInfo = "手机IMEI号：" + telephonyManager.getDeviceId();
			phoneInfo += "手机IESI号：" + telephonyManager.getSubscriberId();
			phoneInfo += "手机型号：" + Build.MODEL;
			// 获取手机品牌
			phoneInfo += "手机品牌：" + Build.BRAND;
			phoneInfo += "手机号码：" + telephonyManager.getLine1Number();
			return phoneInfo;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImei(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			// A null id makes isEmpty throw; the catch below then turns that into "".
			return imei.isEmpty() ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE);
			// The subscriber id is returned as the service gives it; only an exception is mapped
			// to "".
			return telephonyManager.getSubscriberId();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE);
			return telephonyManager.getLine1Number();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUserAppsInfo(Context context) {
		String appList = "";
		try {
			PackageManager pm = context.getPackageManager();
			// Flag 0 asks for basic package info only, which is enough for applicationInfo and its
			// label.
			List<PackageInfo> packages = pm.getInstalledPackages(0);
			for (PackageInfo packageInfo : packages) {  
			  //筛选出用户安装的程序  
			  if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String packageName = packageInfo.applicationInfo.packageName;
				String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
				appList += packageName + ";" + appName + "@";
			  }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}       
        return appList;
	}

	public static String getOperatorName(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Lowercased with the default locale, which the class-level DefaultLocale suppression
			// allows.
			return telephonyManager.getNetworkOperatorName().toLowerCase();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 判断是否为模拟器
	 */
	public static int isEmulatorBuild(Context context) {
		try {
			// The constant goes on the left so a null Build field compares false instead of
			// throwing. The matches are exact and case-sensitive, and any one of them returns 1.
			if ("unknown".equals(Build.BOARD) 
					|| "unknown".equals(Build.BOOTLOADER) 
					|| "generic".equals(Build.BRAND) 
					|| "generic".equals(Build.DEVICE) 
					|| "sdk".equals(Build.MODEL) 
					|| "sdk".equals(Build.PRODUCT)
					|| "goldfish".equals(Build.HARDWARE)) {
				return  1;
			}
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}
	
	/**
	 * 以 su 执行 echo 1 并检查输出
	 * 
	 * @return 输出为 1 时为 true,反之为 false
	 */
	public static boolean isRooted() {
		Process process = null;
		DataOutputStream os = null;
		BufferedReader reader = null;

		try {
			// Throws IOException when no su binary can be run, which the catch turns into false.
			process = Runtime.getRuntime().exec("su");
			os = new DataOutputStream(process.getOutputStream());
			// The shell output is read as GBK.
			reader = new BufferedReader(new InputStreamReader(
					process.getInputStream(), "GBK"));
			// Commands go to the su shell's stdin. The trailing "exit" ends the shell so that
			// waitFor returns.
			os.writeBytes("echo 1\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
			// Only a first line that parses to 1 gives true. A null line or non-numeric text
			// throws NumberFormatException, which is caught and gives false.
			return Integer.parseInt(reader.readLine()) == 1;
		} catch (Exception e) {
			return false;
		} finally {
			// Runs on success and failure alike. It kills the child process and closes both
			// streams, each close guarded separately.
			if (process != null) {
				process.destroy();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}
