package com.ab;

public final class R {
	public static final class drawable {
		public static final int ic_launcher=0x7f020085;
		public static final int background=0x7f02022d;
 
	}
	public static final class string {
		
		public static final int app_name=0x7f0700a8;
	}
}
