/*
 * Models a line as y = k*x + b. The constructors replace a zero slope with 0.01, and a vertical
 * line gets slope 9999, so no constructor leaves k at 0 and xAt and perpendicular never divide by
 * zero.
 */
package app.reader.page;

public class Line {
	public float k;
	public float b;

	public Line(float x1, float y1, float x2, float y2) {
		if(y2 == y1) {// 当斜率为0时要进行处理 
			k = (float)0.01;
		}else if(x2==x1){ 
			k=9999;
		} else {
			k = (y2 - y1) / (x2 - x1);
		}
		b = y1 - k * x1;
	}
	
	public Line(float k,float b){
		if(k == 0) {// 当斜率为0时要进行处理 
			this.k = (float)0.01;
		}else{ 
			this.k=k;
		} 
		this.b = b;
	}

	/**
	 * 根据斜率和直线上的一点生成直线
	 */
	public Line(float k,float x,float y){
		if(k == 0) {// 当斜率为0时要进行处理 
			this.k = (float)0.01;
		}else{ 
			this.k=k;
		} 
		this.b = y - x * k;
	}


	/**
	 * 求两直线的交点
	 */
	public static float[] intersect(Line l1, Line l2) {
		float[] p = new float[2];
		// Lines with equal slopes give a zero divisor, so both coordinates become Infinity or NaN.
		p[0] = (l1.b - l2.b) / (l2.k - l1.k);
		p[1] = l1.k * p[0] + l1.b;
		return p;
	}

	/**
	 * 求两点间的距离
	 */
	public static double distance(float x1, float y1, float x2, float y2) {
		return Math.sqrt((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1));
	}
	
	/**
	 * 生成跟这条线平行的线
	 */
	public Line offsetParallel(double d,boolean isPlus){
		// A perpendicular distance d moves the intercept by d*sqrt(1+k*k); for k = 1 and d = 10, b
		// shifts by about 14.14.
		double dd = d / Math.cos(Math.atan(k));
		if(isPlus){
			return new Line(this.k, this.b+(float)dd);
		}else{
			return new Line(this.k, this.b-(float)dd);
		}
	}
	
	/**
	 * 根据X轴坐标求Y轴坐标
	 */
	public float yAt(float x){
		return this.k*x+this.b;
	}
	
	/**
	 * 根据Y轴坐标求X轴坐标
	 */
	public float xAt(float y){
		return (y-this.b)/this.k;
	}

	/**
	 * 求直线在点P(x0,y0)的垂线
	 */
	public Line perpendicular(float x0,float y0){
		float k1 = -1/this.k;
		// The perpendicular has slope -1/k through (x0, y0), so b = y0 + x0/k; for k = 2 at (4, 1)
		// it is y = -0.5x + 3.
		return new Line(k1, y0+x0/this.k);
	}

}
