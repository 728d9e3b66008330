/*
 * Holds standalone demo routines with no fields, so no method relies on another or on call order:
 * clock checks that compare a saved System.currentTimeMillis() reading against fresh readings and
 * print one of three messages, static printers that write Hello and ignore their argument, methods
 * that always end by throwing an unchecked exception, methods that return a new Date for the
 * current moment, and loops that count ten steps with an empty body. Many methods repeat the same
 * body under a numbered name, so a change to one copy leaves the others as they were.
 */
package com.example.lingapplication.timecheck;

import java.util.Date;

public class TimeChecks {


    /**
     * 时间一致性检查
     */
    void timeCheck1() {
        // Saves the wall-clock time in milliseconds; each test below calls currentTimeMillis()
        // again instead of reusing one second reading, so the two tests may compare now against
        // two different values.
        long now=System.currentTimeMillis();
        // True only if the wall clock was set back after now was taken, since currentTimeMillis()
        // follows the system clock and is not monotonic.
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            // Reached when the second reading equals now, which is common because the clock often
            // has not ticked yet: now=1000, first read 1000 (not less), second read 1000 prints
            // this message, while a second read of 1001 falls to the last branch instead.
            System.out.println("Time stood still!");
        } else {
            // Any second reading past now lands here.
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Static and never reads args; although it takes String[] like a main method, its name keeps
     * it from being a program entry point.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Same three-way clock check as timeCheck1, with its own readings; it shares nothing with the
     * other copies.
     */
    void timeCheck2() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure1() {
        // The checked Exception is thrown and caught at once, then wrapped, so the method needs no
        // throws clause and callers receive a RuntimeException whose getCause() is the Exception
        // with message Failed.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The method never returns normally; every call ends here.
            throw new RuntimeException(e);
        }
    }
    /**
     * Another copy of the clock check; the printed message depends only on the readings taken
     * during this call.
     */
    void timeCheck3() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * Each call returns a fresh Date set to the current time, so two calls give distinct objects
     * that may still hold the same millisecond.
     */
    Date date1() {
        return new Date();
    }
    void timeCheck4() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }
    void timeCheck5() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }
    /**
     * 途中失败点
     */
    void throwFailure2() {
        // Same wrap-and-rethrow as throwFailure1: the RuntimeException carries the checked
        // Exception as its cause.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void timeCheck6() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Same as date1: a new Date for the moment of the call.
     */
    Date date2() {
        return new Date();
    }
    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }
    Date date3() {
        return new Date();
    }
    void timeCheck7() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date date4() {
        return new Date();
    }
    Date date5() {
        return new Date();
    }
    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }
    Date date6() {
        return new Date();
    }
    Date date7() {
        return new Date();
    }
    /**
     * 途中失败点
     */
    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    Date date8() {
        return new Date();
    }
    void timeCheck8() {
        // Same check again; with now=5000 and a second reading of 5003, the else branch prints the
        // moving-forward message.
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date date9() {
        return new Date();
    }
    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }
    void timeCheck9() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    Date date10() {
        return new Date();
    }
    /**
     * 途中失败点
     */
    void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void timeCheck10() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    /**
     * 途中失败点
     */
    void throwFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }
    /**
     * 途中失败点
     */
    void throwFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    void timeCheck11() {
        long now=System.currentTimeMillis();
        if(System.currentTimeMillis()<now) {
            System.out.println("Time travelling, woo hoo!");
        }else if(System.currentTimeMillis() == now) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public static void printHello10(String[] args) {
        System.out.println("Hello");
    }
    /**
     * 途中失败点
     */
    void throwFailure12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * 空循环
     */
    void emptyLoop1() {
        // The body is empty and the trailing semicolon is an empty statement, so the loop only
        // steps i from 0 to 9, ten passes, with no effect visible outside the method; i is scoped
        // to the loop.
        for (int i=0; i<10; i=i+1){};
    }
    /**
     * 空循环
     */
    void emptyLoop2() {
        for (int i=0; i<10; i=i+1){};
    }
    /**
     * 空循环
     */
    void emptyLoop3() {
        for (int i=0; i<10; i=i+1){};
    }
    /**
     * 空循环
     */
    void emptyLoop4() {
        for (int i=0; i<10; i=i+1){};
    }
    /**
     * 空循环
     */
    void emptyLoop5() {
        for (int i=0; i<10; i=i+1){};
    }
    /**
     * 空循环
     */
    void emptyLoop6() {
        for (int i=0; i<10; i=i+1){};
    }
    /**
     * 空循环
     */
    void emptyLoop7() {
        // Last of the identical empty loops; changing the bound 10 changes only how many passes
        // run.
        for (int i=0; i<10; i=i+1){};
    }
}
