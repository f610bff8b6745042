package com.dalreren.cmpay;

public final class R{
    
	private R(){}

}
